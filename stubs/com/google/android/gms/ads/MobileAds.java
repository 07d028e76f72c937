// Stand-in for the Google Mobile Ads SDK (not served by any registry): SDK start-up; serves no ads and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Does nothing: there is no ad network to set up. */
    public static void initialize(Context context, String applicationId) {
    }
}
