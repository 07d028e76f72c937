/*
 * Public face of an interstitial ad: one delegate, made from the context in the constructor,
 * receives every call, so this class holds no ad state of its own. Besides forwarding, it only
 * splits one listener into two slots in setAdListener and unwraps the request in loadAd.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdClickListener;
import com.google.android.gms.internal.ads.InterstitialAdDelegate;

/**
 * Delegates calls to an InterstitialAdDelegate built from the given context.
 */
public final class InterstitialAd {
    /**
     * Final and set once, so every call on this instance reaches the same delegate.
     */
    private final InterstitialAdDelegate delegate;

    public InterstitialAd(Context context) {
        this.delegate = new InterstitialAdDelegate(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final Bundle getAdMetadata() {
        return this.delegate.getAdMetadata();
    }

    /**
     * Null clears both listener slots. A listener that is also an AdClickListener fills the
     * second slot too, and any other listener leaves that slot as it was.
     */
    public final void setAdListener(AdListener listener) {
        this.delegate.setAdListener(listener);
        // instanceof is already false for null; the null case needs the separate branch below to
        // clear the click slot.
        if (listener != null && (listener instanceof AdClickListener)) {
            this.delegate.setAdClickListener((AdClickListener) listener);
        } else if (listener == null) {
            this.delegate.setAdClickListener(null);
        }
    }

    /**
     * Only the object from request.getRequestData() is handed on.
     */
    public final void loadAd(AdRequest request) {
        // request must be non-null, since getRequestData is called on it here.
        this.delegate.loadAd(request.getRequestData());
    }

    public final void setAdMetadataListener(AdMetadataListener eventListener) {
        this.delegate.setAdMetadataListener(eventListener);
    }

    public final void setRewardedVideoAdListener(RewardedVideoAdListener rewardListener) {
        this.delegate.setRewardedVideoAdListener(rewardListener);
    }

    public final void setAdUnitId(String adUnitId) {
        this.delegate.setAdUnitId(adUnitId);
    }

    public final void setImmersiveMode(boolean immersive) {
        this.delegate.setImmersiveMode(immersive);
    }

    /**
     * Passes the flag to the delegate's b unchanged.
     */
    public final void b(boolean z) {
        this.delegate.b(z);
    }

    public final boolean isLoaded() {
        // The answer comes straight from the delegate; nothing is cached here.
        return this.delegate.isLoaded();
    }

    public final void show() {
        this.delegate.show();
    }
}
