// Stand-in for the Google Mobile Ads SDK (not served by any registry): an ad request (as used through i), carrying nothing.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdRequestData;

public final class d_2 {
    private final AdRequestData data = new AdRequestData();

    private d_2() {
    }

    /** What i hands on to gia. */
    public AdRequestData a() {
        return data;
    }

    /** Builds a request. */
    public static final class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
