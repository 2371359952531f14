/*
 * Checks that the play marker and the ringtone marker are stored apart and outlive the object that
 * wrote them: each is set through one keeper and read back through a fresh one of the same kind.
 */
package com.soldavex.ringiphin;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPositionKeeperTest {
    @Test
    public void playAndRingtoneMarkersStayApartAcrossARestart() {
        Context context = RuntimeEnvironment.getApplication();
        new MyPositionKeeper_Ringtone(context).setindex(1);
        new MyPositionKeeper(context).setindex(4);

        assertEquals(1, new MyPositionKeeper_Ringtone(context).getindex());
        assertEquals(4, new MyPositionKeeper(context).getindex());
    }
}
