/*
 * Drives the app's main screen in Robolectric, where each test starts from a screen that
 * openTheApp has just launched through Launch.launch. The helpers let the main looper run before
 * they read views, so that work posted by a click, such as redrawn rows or closed dialogs, has
 * settled first. The tests check the tone list, then playing tones and the MediaPlayer states,
 * then the ringtone dialog's cancel, failed-copy, success and missing-access paths. The rest
 * covers the share, rate, privacy and ad buttons.
 */
package com.soldavex.ringiphin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {
    RingtoneActivity activity;
    ListView list;

    @Before
    public void openTheApp() throws Exception {
        // Tells asset sources apart by their place in the resource package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        // Launch.launch also installs the media store provider and the player's fake length, so
        // every test sees the same device.
        activity = (RingtoneActivity) Launch.launch();
        list = (ListView) activity.findViewById(R.id.list);
    }

    /**
     * Rows are recycled views, so getChildAt needs a position counted from the first visible row:
     * with row 0 at the top, position 4 is child 4. A row scrolled off screen gives null.
     */
    View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Returns the resource id the button's drawable was made from, so tests can compare it with
     * R.drawable constants.
     */
    int image(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the activity's private mediaPlayer field by reflection, so renaming that field breaks
     * every test that calls this.
     */
    MediaPlayer player() {
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    /**
     * The latest dialog is the one this click opened. Running the looper after the dialog button
     * lets the work it posts finish, and returning the dialog lets callers check whether it
     * closed.
     */
    Dialog tapRingtoneThen(int position, int button) {
        row(position).findViewById(R.id.ringtone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void listsOneRowPerToneWithItsLabelNumberAndCircle() {
        // Positions are zero-based but labels and numbers are one-based, so position 4 shows "Tone
        // 5" and "5".
        assertEquals(15, list.getAdapter().getCount());
        TextView number = (TextView) row(4).findViewById(R.id.num_song);
        assertEquals("Tone 5", ((TextView) row(4).findViewById(R.id.track_name)).getText().toString());
        assertEquals("5", number.getText().toString());
        assertEquals(R.drawable.circle2, shadowOf(number.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appbrain).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void playButtonPlaysTheRowsToneStopsTheLastAndMovesTheMarker() throws Exception {
        // Position p plays asset a(p+1), so position 2 must give mp3/a3.mp3, compared through the
        // asset-offset transform set in openTheApp.
        row(2).findViewById(R.id.play_stop).performClick();
        MediaPlayer first = player();
        AssetFileDescriptor a3 = activity.getAssets().openFd("mp3/a3.mp3");
        assertEquals(DataSource.toDataSource(a3.getFileDescriptor(), a3.getStartOffset(), a3.getLength()),
                shadowOf(first).getDataSource());
        assertEquals(State.STARTED, shadowOf(first).getState());

        // Playing a second row releases the first player, moves the play icon to the new row and
        // saves its position as the play marker.
        row(4).findViewById(R.id.play_stop).performClick();
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(R.drawable.play_btn, image(row(4), R.id.play_stop));
        assertEquals(R.drawable.not_play_btn, image(row(2), R.id.play_stop));
        assertEquals(4, new MyPositionKeeper(activity).getindex());

        // Tapping the playing row again stops it, and a third tap starts it again.
        row(4).findViewById(R.id.play_stop).performClick();
        assertEquals(State.END, shadowOf(player()).getState());
        row(4).findViewById(R.id.play_stop).performClick();
        assertEquals(State.STARTED, shadowOf(player()).getState());

        activity.onPause();
        assertEquals(State.END, shadowOf(player()).getState());
    }

    @Test
    public void ringtoneButtonConfirmsThenSetsTheRowsToneAsRingtone() throws Exception {
        // Cancel must close the dialog and stop playback while leaving the ringtone marker at -1.
        row(1).findViewById(R.id.play_stop).performClick();
        assertFalse(tapRingtoneThen(1, R.id.dialogButtonCancel).isShowing());
        assertEquals(State.END, shadowOf(player()).getState());
        assertEquals(-1, new MyPositionKeeper_Ringtone(activity).getindex());

        // Position 1 copies to "Tone 2.mp3". mkdirs puts a directory on that path so the copy
        // fails, and that failure must insert nothing, show no toast and keep the marker unset.
        File copy = new File(Environment.getExternalStorageDirectory(), "media/ringtone/Tone 2.mp3");
        assertTrue(copy.mkdirs());
        tapRingtoneThen(1, R.id.dialogButtonOK);
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(-1, new MyPositionKeeper_Ringtone(activity).getindex());
        // This deletes only the last directory, leaving its parents, so the next attempt can write
        // the file there.
        assertTrue(copy.delete());

        assertFalse(tapRingtoneThen(1, R.id.dialogButtonOK).isShowing());
        assertEquals(1, new MyPositionKeeper_Ringtone(activity).getindex());
        try (InputStream tone = activity.getAssets().open("mp3/a2.mp3")) {
            assertArrayEquals(tone.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        ShadowContentResolver.InsertStatement insert =
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        // PhoneMediaStore appends a new id to the insert uri, so the ringtone setting must be that
        // uri, then "/", then the id.
        assertEquals(copy.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(insert.getContentValues().getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        String ringtone = Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE);
        assertTrue(ringtone, ringtone.startsWith(insert.getUri() + "/"));
        assertEquals(activity.getString(R.string.set_message), ShadowToast.getTextOfLatestToast());
        // The row set as ringtone shows the setting icon while the other rows keep the plain one.
        assertEquals(R.drawable.setting_btn, image(row(1), R.id.ringtone));
        assertEquals(R.drawable.ringtone_btn, image(row(2), R.id.ringtone));
    }

    @Test
    public void withoutWriteSettingsAccessOkAsksForItAndRestartsOnceGranted() {
        ShadowActivity shadow = shadowOf(activity);
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        int uid = activity.getApplicationInfo().uid;
        // Refusing OP_WRITE_SETTINGS makes the activity lack write-settings access.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, uid, activity.getPackageName(), AppOpsManager.MODE_ERRORED);

        // Without access, OK leaves the dialog open, asks the system settings screen for access
        // and sets no ringtone.
        assertTrue(tapRingtoneThen(3, R.id.dialogButtonOK).isShowing());
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.intent.getAction());
        assertEquals(-1, new MyPositionKeeper_Ringtone(activity).getindex());

        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, uid, activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Once access is granted, the returned result makes the activity finish and start itself
        // again with its own intent.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getIntent(), shadow.getNextStartedActivity());
    }

    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.soldavex.ringiphin";

    /**
     * Returns the intent the button started, or null when it only opened a dialog or started
     * nothing.
     */
    Intent tap(int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareButtonOffersTheShareTextWithTheStoreLink() {
        Intent chooser = tap(R.id.share_button);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is share_txt, then the store page, then two newlines, wrapped in a
        // chooser.
        assertEquals(activity.getString(R.string.share_txt) + STORE_PAGE + "\n\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateButtonAsksThenOpensTheStorePage() {
        // Rate starts nothing at first; it shows a dialog whose neutral button then opens the
        // store page.
        assertNull(tap(R.id.rate_button));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.mytitle), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.txt), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE_PAGE), store.getData());
    }

    @Test
    public void privacyButtonOpensThePolicyAddress() {
        Intent view = tap(R.id.privacy_button);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.address_pri)), view.getData());
    }

    @Test
    public void adButtonAsksForTheInterstitialWhichHasNoAdToShow() {
        assertNull(tap(R.id.ad_button));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertFalse(activity.isFinishing());
    }
}
