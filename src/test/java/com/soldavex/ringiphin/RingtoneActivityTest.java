package com.soldavex.ringiphin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {
    RingtoneActivity activity;
    ListView list;

    @Before
    public void openTheApp() throws Exception {
        activity = (RingtoneActivity) Launch.launch();
        list = (ListView) activity.findViewById(R.id.list);
    }

    View row(int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void listsOneRowPerToneWithItsLabelNumberAndCircle() {
        assertEquals(15, list.getAdapter().getCount());
        TextView number = (TextView) row(4).findViewById(R.id.num_song);
        assertEquals("Tone 5", ((TextView) row(4).findViewById(R.id.track_name)).getText().toString());
        assertEquals("5", number.getText().toString());
        assertEquals(R.drawable.circle2, shadowOf(number.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appbrain).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }
}
