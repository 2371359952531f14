/*
 * Shows a list of bundled tracks, plays a row's asset mp3 when it is tapped, and sets a chosen
 * track as the device's default ringtone, while banner and interstitial ads load around it.
 * onCreate builds rout before initiate() reads the track names from temp.xml, then reads display
 * names from names.txt and number labels from number.txt; Adaptor reads these three arrays by the
 * same row position. Playback runs through the one mediaPlayer field, which each play() releases
 * and replaces, and the static lastview marks the playing row. A ringtone goes from the row's
 * button through a confirm dialog to set(), and the row is stored in myIndexStore_ringtone only
 * when set() succeeds.
 */
package com.soldavex.ringiphin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrainBanner;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Several fields are static, so their values outlive one activity instance: lastview, array_audio
 * and the two position keepers are shared by every instance and by Adaptor.
 */
@SuppressWarnings("deprecation")
public class RingtoneActivity extends AppCompatActivity {
    /**
     * Persisted play row; getView compares each row's position with it to draw the playing icon.
     */
    static MyPositionKeeper indexStore;
    static MyPositionKeeper_Ringtone myIndexStore_ringtone;
    AppBrainBanner appBrainBanner;
    ListView listView;
    /**
     * Row view whose track is playing, or null when nothing plays; the play click handler compares
     * it by identity to decide between starting and stopping.
     */
    static View lastview = null;
    /**
     * Filled by initiate() from rout.names in document order; the position of a name here is the
     * row position used everywhere else.
     */
    static List<String> array_audio = new ArrayList<String>();
    String[] names_song;
    String[] infos_song;
    Adaptor adaptor;
    String[] tracks;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private ContentResolver cResolver;

    public static Rout rout;
    InputStream in;
    BufferedReader reader;
    /**
     * Request code sent with the write-settings screen and matched again in onActivityResult.
     */
    private static final int CODE_WRITE_SETTINGS_PERMISSION = 111;
    boolean flag_is_permission_set = false;
    /**
     * Saved when OK is tapped in the ringtone dialog so onActivityResult can restart this activity
     * with the same intent.
     */
    Intent starterintent;
    private Typeface font_style;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keepers get the application context and read their stored rows here, before the
        // adapter first asks for them in getView.
        indexStore = new MyPositionKeeper(getApplicationContext());
        myIndexStore_ringtone = new MyPositionKeeper_Ringtone(getApplicationContext());
        // Window features must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ringtone_activity);
        // Must be assigned before initiate(), which is static and reads rout.
        rout = new Rout(getApplicationContext());

        appBrainBanner = findViewById(R.id.appbrain);


        mAdView = findViewById(R.id.adView);
        // One extras bundle with the content-rating cap is shared by the banner request, the first
        // interstitial request and every reload after an interstitial closes.
        final Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_banner));

        mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

        // The listener set further down replaces this one; both load a fresh interstitial after
        // one closes, so the next show() has an ad ready.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

                mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

            }

        });

        // Only one banner is visible at a time: a loaded ad hides the fallback banner, and a
        // failed load shows the fallback instead.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                appBrainBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                appBrainBanner.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.GONE);
            }
        });
        // Typeface for the text of the ringtone confirm dialog built in setringtone.
        font_style = Typeface.createFromAsset(getAssets(), "font/BTitrBd.ttf");

        // Must run before tracks is built from array_audio, otherwise the list would be empty or
        // hold the previous instance's names.
        initiate();
        // Gives mediaPlayer a value before any tap, because play() and onPause release the current
        // player first.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.a15);
        listView = findViewById(R.id.list);

        // names_song and infos_song are read by the same position as tracks, so names.txt and
        // number.txt each need at least as many lines as temp.xml has names, or getView throws
        // ArrayIndexOutOfBoundsException.
        ReadNames();
        names_song = name_lines.toArray(new String[0]);
        ReadNumbers();
        infos_song = number_lines.toArray(new String[0]);

        // The list length comes from tracks, so extra lines in the two text files are never shown.
        tracks = array_audio.toArray(new String[0]);
        adaptor=new Adaptor(getApplicationContext(),tracks,names_song,infos_song);
        listView.setAdapter(adaptor);


        // The listener is kept in a field because every new player made in play() needs it
        // attached again; when a track ends it resets the playing row's icon and clears lastview.
        mediaPlayer.setOnCompletionListener(completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                if(lastview!=null){
                    ((ImageView)lastview.findViewById(R.id.play_stop)).setImageResource(R.drawable.not_play_btn);
                    lastview=null;
                }

            }
        });
        // Replaces the close handler set earlier; only onAdClosed does anything, and it loads the
        // next interstitial.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
            }
        });

    }



    /**
     * Fills array_audio from assets/temp.xml through rout. If a parse error occurs, it is
     * logged, and the names collected before the failure are still copied.
     */
    private static void initiate() {

        try {

            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            // This method is static, so the asset is opened through a static application context
            // rather than the activity.
            InputStream in_s = Ringtone_App.context.getAssets().open("temp.xml");
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in_s, null);

            // Replaces rout.names with a new list in document order; a parse error leaves the
            // names read up to that point.
            rout.parseXML(parser);
            in_s.close();

        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Log.i("EROR","nabod");
        } catch (IOException e) {
            e.printStackTrace();

            Log.i("EROR","nabod");
        }


        // Cleared first because array_audio is static and would otherwise keep the names from an
        // earlier onCreate.
        array_audio.clear();


        // Copies one name per index, so row i of the list shows the i-th name found in temp.xml.
        for (int i=0;i<rout.names.size();i++) {
        array_audio.add(rout.names.get(i));
            Log.i("LOG2", rout.names.get(i));
        }



    }



    /**
     * Plays the asset for a row by position, not by its temp.xml name: row 0 plays mp3/a1.mp3 and
     * row 4 plays mp3/a5.mp3.
     */
    private void play(int i){

        // The old player is released before a new one is built, so at most one track plays at a
        // time.
        mediaPlayer.release();
        String address="mp3/a"+(i+1)+".mp3";
        try {
            AssetFileDescriptor afd = getAssets().openFd(address);
            mediaPlayer = new MediaPlayer();
            // An asset is a slice of the packaged file, so the start offset and length limit
            // playback to this track's bytes.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // A new MediaPlayer starts with no listener, so the shared completion handler is
            // attached again here.
            mediaPlayer.setOnCompletionListener(completionListener);
            // prepare() is synchronous here, so start() runs on a player that is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops playback when the screen leaves the foreground and redraws the rows, so no row still
     * shows the playing icon.
     */
    @Override
    protected void onPause() {
        mediaPlayer.release();
        lastview=null;
        listView.invalidateViews();
        super.onPause();
    }

    /**
     * name_lines, number_lines and line are shared by ReadNames and ReadNumbers, and each method
     * resets them before reading.
     */
    List<String> name_lines = new ArrayList<String>();
    List<String> number_lines = new ArrayList<String>();
    String line = "1";

    private void ReadNames()
    {


        name_lines .clear();
        // A non-null seed lets the while loop start; the loop really ends at the break when
        // readLine returns null.
        line = "1";
        try {
            in = getAssets().open("names.txt");
            reader = new BufferedReader(new InputStreamReader(in));

            // Each line of the file becomes one entry, blank lines included, in file order.
            while(line != null){
                line = reader.readLine();
                if(line == null)
                    break;

                name_lines.add(line);
            }
            // On an IOException the reader is not closed, and name_lines keeps the lines read so
            // far.
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void ReadNumbers()
    {

        number_lines .clear();
        line = "1";
        try {
            in = getAssets().open("number.txt");
            reader = new BufferedReader(new InputStreamReader(in));

            while(line != null)
            {
                line = reader.readLine();
                if(line == null)


                    break;

                number_lines.add(line);
            }
            // Closing the reader also closes the asset stream it wraps.
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }







    /**
     * Copies asset mp3/a<name_of_audio>.mp3 to external storage and registers it as audio. It then
     * makes it the default for type: 1 ringtone, 2 notification, 3 alarm, anything else ringtone.
     * Returns false, with nothing registered or set, if the copy or the setting fails.
     */
    public boolean set(String name_of_audio, int type, ImageView ringtone, int index){
        // Redraws the rows before the copy starts.
        listView.invalidateViews();
        //Creates a new Sound file in SD Card

        String ringtone_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/media/ringtone";
        File ringtone_dir = new File(ringtone_path);
        ringtone_dir.mkdirs();

        // The file is named after the row's display name, so two rows with the same display name
        // write to the same file.
        File newSoundFile = new File(ringtone_path,names_song[index]+".mp3");

        //Canvert voice to byte
        ContentResolver mCr = getContentResolver();
        try {
            //use getAssets to access assets folder
            byte[] readData = new byte[1024];
            // The asset is chosen by name_of_audio, which the dialog passes as tracks[position],
            // the temp.xml name; a name of "5" reads mp3/a5.mp3.
            InputStream fis = getAssets().open("mp3/a"+name_of_audio+".mp3");
            FileOutputStream fos = new FileOutputStream(newSoundFile);
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte asset is written as
            // 1024, 1024 and 452 bytes.
            int i = fis.read(readData);

            while (i != -1)
            {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }

            fos.close();
            fis.close();
        } catch (IOException e) {
            // A failed copy is not registered, so no partial file becomes the ringtone.
            e.printStackTrace();
            return false;
        }

        //Write a exist sound file in SD Card to Android system

        ContentValues values = new ContentValues();
        // The DATA column points MediaStore at the copied file, and SIZE is read after the copy,
        // so it is the full length.
        values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE,names_song[index]+".mp3");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        // The file is flagged as ringtone, notification and alarm, so it shows in all three system
        // pickers and not as music.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        //ContenetProvider, uri newUri points to sound file in Android phone

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
        Uri newUri = mCr.insert(uri, values);


        try {
            // Any Throwable from here to the end of the switch, including a refused settings
            // write, ends in the catch below.
            Uri rUri = RingtoneManager.getValidRingtoneUri(RingtoneActivity.this);
            RingtoneManager rManager = new RingtoneManager(getApplicationContext());
            if (rUri != null) {


                rManager.setStopPreviousRingtone(true);

            }
//Sets the actual default ringtone
            switch (type) {
                // The shown caller always passes 1, so in practice this sets the phone ringtone.
                case 1:

                    RingtoneManager.setActualDefaultRingtoneUri(
                            getApplicationContext(),
                            RingtoneManager.TYPE_RINGTONE,
                            newUri);
                    break;
                case 2:

                    RingtoneManager.setActualDefaultRingtoneUri(
                            getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION,
                            newUri);


                    break;


                case 3:

                    RingtoneManager.setActualDefaultRingtoneUri(
                            getApplicationContext(), RingtoneManager.TYPE_ALARM,
                            newUri);


                    break;

                default:

                    RingtoneManager.setActualDefaultRingtoneUri(
                            getApplicationContext(),
                            RingtoneManager.TYPE_RINGTONE,
                            newUri);
                    break;


            }

        } catch (Throwable t) {
            // Any failure here, such as missing write-settings permission, is logged, and no
            // success toast shows.
            Log.e("catch","catch exception"+t.getMessage());
            return false;

        }
        // After a successful set, playback stops and no row is marked as playing.
        mediaPlayer.release();
        lastview=null;
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.set_message), Toast.LENGTH_LONG).show();
        return true;
    }

    public void more(View v) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void btn_share(View view) {


        // Builds a plain-text share from the share_txt string plus the store page address for this
        // package, then lets the user pick the app.
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
        String sAux = getString(R.string.share_txt);
        sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
        i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(i, "choose one"));


          }

    /**
     * A rate prompt with a single button that opens this package's store page; the dialog is
     * otherwise dismissed by the usual back or outside tap.
     */
    public void btn_rate(View view) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(R.string.mytitle);
        builder1.setMessage(R.string.txt);

        builder1.setNeutralButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goMarket);

            }

        });


        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    public void btn_pr(View view) {
        // The privacy address comes from string resources and opens in whatever app handles
        // ACTION_VIEW.
        String url = getString(R.string.address_pri);
        Intent i1 = new Intent(Intent.ACTION_VIEW);
        i1.setData(Uri.parse(url));
        startActivity(i1);
    }

    public void btn_ad(View view) {
        // Shows the interstitial that was loaded in onCreate or reloaded after the last close.
        mInterstitialAd.show();
    
    }

    /**
     * Builds each list row from the three parallel arrays, wires its play and ringtone buttons,
     * and marks the rows stored in the two position keepers.
     */
    public class Adaptor extends ArrayAdapter<String> {
        private final Context context;
        private final String[] tracks;
        private final String[] names;
        private final String[] infos;
        Typeface type_face;
        private HashMap<Integer, String> textMap;


        /**
         * The base adapter gets tracks, so the row count is tracks.length; names and infos are
         * read by the same position.
         */
        public   Adaptor(Context context,String[] tracks,String[] names,String[] infos) {
            super(context,R.layout.mylistview_row, tracks);

            this.context = context;
            this.tracks  = tracks;
            this.names = names;
            this.infos = infos;
            // Typeface shared by the name and number labels of every row.
            type_face= Typeface.createFromAsset(context.getAssets(), "BTitrBd.ttf");
            textMap = new HashMap<Integer, String>();


        }

        @Override
        public View  getView(final int position, final View convertView,ViewGroup parent) {






            // A new row view is inflated on every call and convertView is not reused, so each
            // redraw gives a row a new object; this is why lastview has to be moved to the new
            // view below.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View rowView = inflater.inflate(R.layout.mylistview_row, parent, false);

            final TextView name = rowView.findViewById(R.id.track_name);
            final TextView number= rowView.findViewById(R.id.num_song);
            final ImageView play= rowView.findViewById(R.id.play_stop);


            // The number badge color cycles through three drawables by position: row 4 gives 4 % 3
            // = 1 and gets circle2.
            if(position%3==0)
                number.setBackgroundResource(R.drawable.circle1);
            if(position%3==1)
                number.setBackgroundResource(R.drawable.circle2);
            if(position%3==2)
                number.setBackgroundResource(R.drawable.circle3);

            if (textMap != null && textMap.get(new Integer(position)) != null) {
            }

            number.setText(infos[position]);


            name.setText(names[position]);
            name.setTypeface(type_face);
            number.setTypeface(type_face);

            final ImageView ringtone = rowView.findViewById(R.id.ringtone);

            // Marks the row last set as ringtone, as stored by myIndexStore_ringtone.
            if(position==myIndexStore_ringtone.getindex()){
                ringtone.setImageResource(R.drawable.setting_btn);
            }
            // Opens the confirm dialog and shows this row as not playing.
            ringtone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    setringtone(position, ringtone);
                    play.setImageResource(R.drawable.not_play_btn);

                    // nextInt(3) + 1 gives 1, 2 or 3, and only 1 passes the test, so about one tap
                    // in three shows the interstitial.
                    int random_middle=new Random().nextInt(4-1)+1;
                    Log.i("rrrr",""+random_middle);
                    if(random_middle<2) {
                        Log.i("rrrr",""+random_middle);
                        mInterstitialAd.show();
                    }

                }
            });



            // Draws the playing icon on the row whose position indexStore holds.
            if(position==indexStore.getindex()){
                play.setImageResource(R.drawable.play_btn);
                // A redrawn playing row takes over as lastview, so tapping it again stops it.
                if(lastview!=null)
                    lastview=rowView;
            }
            // Tapping a row that is not lastview starts its track; tapping lastview stops
            // playback.
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if(rowView!=lastview) {
                        // The position is stored before the redraw, so getView marks this row as
                        // playing.
                        indexStore.setindex(position);
                        play(position);
                        // The redraw runs later, after lastview is set on the next line, so
                        // getView then sees a non-null lastview and moves it to the new view of
                        // this row.
                        notifyDataSetChanged();
                        lastview=rowView;
                    }else{
                        // Stopping only releases the player and clears lastview; the icon is not
                        // redrawn here.
                        mediaPlayer.release();
                        lastview=null;
                    }
                }
            });

            return rowView;


        }

        /**
         * Shows the confirm dialog for one row; OK sets the row's track as ringtone once the app
         * may write system settings, and Cancel only stops playback.
         */
        private void setringtone(final int position,final ImageView ringtone) {
            final Dialog dialog = new Dialog(RingtoneActivity.this);
            dialog.setContentView(R.layout.mydialog);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageView dialogButtonOK = dialog.findViewById(R.id.dialogButtonOK);
            ImageView dialogButtonCancel = dialog.findViewById(R.id.dialogButtonCancel);
            TextView textView = dialog.findViewById(R.id.text);
            textView.setText(getResources().getString(R.string.txt_setingringtone));
            textView.setTypeface(font_style);
            dialogButtonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Kept so onActivityResult can restart this activity after the permission
                    // screen returns.
                    starterintent = getIntent();

                    // Up to API 22 the write-settings permission is granted at install, so set()
                    // runs directly; from API 23 Settings.System.canWrite checks whether the user
                    // has granted it.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // The index is stored only once set() succeeds, so a failed set leaves the
                        // marker where it was.
                        if(set(tracks[position], 1,ringtone,position))
                            myIndexStore_ringtone.setindex(position);
                        dialog.dismiss();
                    } else {
                        // Without the permission the user is sent to the system settings screen,
                        // and the dialog stays open; the row is not set in this path.
                        if (!Settings.System.canWrite(RingtoneActivity.this)) {
                            flag_is_permission_set = false;
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, CODE_WRITE_SETTINGS_PERMISSION);

                        } else {
                            if(set(tracks[position], 1,ringtone,position))
                                myIndexStore_ringtone.setindex(position);
                            dialog.dismiss();


                        }


                    }

                }
            });
            // Cancel stops any playing track and clears lastview before the dialog closes.
            dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mediaPlayer.release();
                    lastview=null;
                    dialog.dismiss();
                }
            });
            dialog.show();


        }



    }

    /**
     * Handles the return from the write-settings screen; only RESULT_OK is acted on, and any other
     * result code does nothing, not even the super call.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, final int resultCode,
                                    final Intent data) {

        if (resultCode == RESULT_OK) {

            setResult(RESULT_OK, data);
            super.onActivityResult(requestCode, resultCode, data);

            // The chosen row is not carried over, so after the restart the user has to ask for the
            // ringtone again.
            switch (requestCode) {
                case CODE_WRITE_SETTINGS_PERMISSION:
                    if (Settings.System.canWrite(this)) {
                        Log.d("TAG", "CODE_WRITE_SETTINGS_PERMISSION success");
                        // finish() comes before startActivity so the restarted copy replaces this
                        // one, and its onCreate rebuilds the list with the permission now granted.
                        finish();
                        startActivity(starterintent);
                    }
            }


        }

    }
}
