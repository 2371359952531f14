// Stand-in for the AdMob SDK, which no registry here serves: the full-screen ad. No ad server is
// reachable, so every load tells the listener, later on the main thread, that no ad was filled,
// and show() has no ad to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(() -> adListener);
    }

    public void show() {
        Log.i("InterstitialAd", "no ad loaded for " + adUnitId + ", nothing to show");
    }
}
