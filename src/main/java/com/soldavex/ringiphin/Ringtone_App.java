package com.soldavex.ringiphin;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. Keeps the application context for RingtoneActivity.initiate(), which is
 * static.
 */
public class Ringtone_App extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
