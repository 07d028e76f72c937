// Stand-in for the Google Mobile Ads SDK (not served by any registry): the unified kind of native ad, as handed to NativeAdViewHolder.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    /** The ad's wrapper, which NativeAdViewHolder casts to IObjectWrapper. */
    public abstract Object getAdWrapper();
}
