// Stand-in for the Google Mobile Ads SDK (not served by any registry): the interstitial behind com.google.android.gms.ads.InterstitialAd;
// it "loads" at once and, when shown, draws nothing and closes at once.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class InterstitialAdDelegate {
    private final Bundle extras = new Bundle();
    private AdListener listener;
    private boolean loaded;

    public InterstitialAdDelegate(Context context) {
    }

    public Bundle getAdMetadata() {
        return extras;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdClickListener(AdClickListener listener) {
    }

    /** Loaded at once, with or without a listener. */
    public void loadAd(AdRequestData request) {
        // Nothing is fetched and onAdLoaded() is never called, unlike the SDK, which tells the
        // listener once an ad arrives.
        loaded = true;
    }

    public void setAdMetadataListener(AdMetadataListener eventListener) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener rewardListener) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setImmersiveMode(boolean immersive) {
    }

    public void b(boolean z) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows nothing: a loaded ad closes at once, telling the listener's onAdClosed(). */
    public void show() {
        if (loaded && listener != null) {
            listener.onAdClosed();
        }
    }
}
