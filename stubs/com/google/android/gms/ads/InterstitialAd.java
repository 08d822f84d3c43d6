// Stand-in for Google's ad SDK, which no registry serves: a full-screen ad that never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Empty here; the SDK shows the loaded ad full-screen.
     */
    public void show() {
    }
}
