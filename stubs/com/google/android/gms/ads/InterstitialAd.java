// Stand-in for the Google Mobile Ads SDK (not served by any registry): a full-screen ad that "loads" at once and, when shown, draws nothing and closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private b_2 listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loaded at once, with or without a listener. */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows nothing: a loaded ad closes at once, telling the listener's a(). */
    public void show() {
        if (loaded && listener != null) {
            listener.a();
        }
    }
}
