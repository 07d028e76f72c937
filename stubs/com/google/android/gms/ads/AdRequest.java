// Stand-in for the Google Mobile Ads SDK (not served by any registry): a request for an ad, carrying nothing.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdRequestData;

public final class AdRequest {
    private final AdRequestData data = new AdRequestData();

    private AdRequest() {
    }

    /** What InterstitialAd hands on to its delegate. */
    public AdRequestData getRequestData() {
        return data;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
