// Stand-in for the Google Mobile Ads SDK (not served by any registry): the interstitial behind com.google.android.gms.ads.i; it "loads" at once and, when shown,
// draws nothing and closes at once.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.b_2;

public final class gia {
    private final Bundle extras = new Bundle();
    private b_2 listener;
    private boolean loaded;

    public gia(Context context) {
    }

    public Bundle a() {
        return extras;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(vga listener) {
    }

    /** Loaded at once, with or without a listener. */
    public void a(AdRequestData request) {
        loaded = true;
    }

    public void a(com.google.android.gms.ads.g.a_2 eventListener) {
    }

    public void a(com.google.android.gms.ads.g.d_2 rewardListener) {
    }

    public void a(String adUnitId) {
    }

    public void a(boolean z) {
    }

    public void b(boolean z) {
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows nothing: a loaded ad closes at once, telling the listener's a(). */
    public void c() {
        if (loaded && listener != null) {
            listener.a();
        }
    }
}
