/*
 * Parses one small XML list twice through the same Rout. It expects names only from name tags
 * inside mp3 tags, so the top-level name is skipped, and a route item only for an mp3 closed
 * inside a group. Getting two names after two parses shows that a parse replaces the earlier
 * results rather than adding to them.
 */
package com.soldavex.ringiphin;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

@RunWith(RobolectricTestRunner.class)
public class RoutTest {
    /**
     * The first mp3 sits in a group and the second does not, so "7" is both a name and a route
     * item while "8" is only a name.
     */
    static final String DOCUMENT = "<list><name>stray</name>"
            + "<group><mp3><name>7</name></mp3></group>"
            + "<mp3><name>8</name></mp3></list>";

    void parse(Rout rout) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(DOCUMENT));
        rout.parseXML(parser);
    }

    @Test
    public void collectsNamesInsideMp3TagsAndModelsClosedByAGroup() throws Exception {
        Rout rout = new Rout(RuntimeEnvironment.getApplication());
        parse(rout);
        parse(rout);

        assertEquals(Arrays.asList("7", "8"), rout.names);
        assertEquals(1, rout.routeItems.size());
        assertEquals("7", rout.routeItems.get(0).name);
    }
}
