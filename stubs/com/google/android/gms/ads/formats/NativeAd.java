// Stand-in for the Google Mobile Ads SDK (not served by any registry): a native ad, as handed to NativeAdViewHolder.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    /** The ad's wrapper, which NativeAdViewHolder casts to IObjectWrapper. */
    public abstract Object getAdWrapper();
}
