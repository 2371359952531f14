/*
 * Holds the name read for one mp3 entry while Rout walks the track XML.
 */
package com.soldavex.ringiphin;

public class Model {


    public String name;

}
