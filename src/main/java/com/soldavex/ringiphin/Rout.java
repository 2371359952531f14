/*
 * Walks an XML pull parser through the track list and collects the text of every name element that
 * follows an mp3 start tag into names, in document order. Each parseXML call starts sources and
 * names as new empty lists, and routeItems is built at START_DOCUMENT. A Model is added to
 * routeItems when a group end tag closes while a current entry exists. Errors from the parser
 * propagate to the caller.
 */
package com.soldavex.ringiphin;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Rout {
    Context context;
    ArrayList<String> sources;
    ArrayList<Model> routeItems;
    ArrayList<String> names;


    public Rout(Context context) {
        this.context = context;
    }



    public void parseXML(XmlPullParser parser) throws XmlPullParserException, IOException {
        // A new parser starts at START_DOCUMENT, so the first pass of the loop creates routeItems.
        int eventType = parser.getEventType();
        Model currentRout = null;
        sources= new ArrayList<String >();
        names=new ArrayList<String >();


        while (eventType!=XmlPullParser.END_DOCUMENT){

            String name =null;
            switch (eventType)
            {

                case XmlPullParser.START_DOCUMENT:

                    routeItems = new ArrayList<Model>();
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();


                        // A name tag counts only after an mp3 tag has created currentRout; names
                        // before the first mp3 are skipped.
                        if (name.equalsIgnoreCase("mp3")){
                            currentRout= new Model();}

                        else if (currentRout != null){

                          if (name.equalsIgnoreCase("name")){
                                // nextText() reads the element's text and leaves the parser on its
                                // end tag.
                                currentRout.name = parser.nextText();
                              if(!sources.contains(currentRout.name))
                                names.add(currentRout.name);
                              Log.i("LOG2",currentRout.name);

                            }



                    }
                    break;

                case XmlPullParser.END_TAG:
                     name = parser.getName();
                    if (name.equalsIgnoreCase("group") && currentRout != null){

                        routeItems.add(currentRout);

                    }
            }

            eventType = parser.next();
        }

    }




}
