// Stand-in for the Google Mobile Ads SDK (not served by any registry): the size of a banner.
package com.google.android.gms.ads;

public final class AdSize {
    /** The one size the app asks for: a banner as wide as the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
