// Stand-in for the Google Mobile Ads SDK (not served by any registry): a request for an ad, carrying nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
