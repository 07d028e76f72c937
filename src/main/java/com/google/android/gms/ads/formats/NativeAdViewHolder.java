/*
 * Ties a native ad to a container view held weakly: both public overloads take the ad's wrapper
 * and pass it to the private setNativeAd, which registers this holder for the view in the shared
 * holders map and then hands the wrapper to the delegate.
 */
package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.NativeAdViewHolderDelegate;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class NativeAdViewHolder {
    /**
     * Maps container views to their holders; weak keys let views be collected without removal
     * here.
     */
    public static WeakHashMap<View, NativeAdViewHolder> holders = new WeakHashMap<>();
    private NativeAdViewHolderDelegate delegate;
    private WeakReference<View> containerView;

    private final void setNativeAd(IObjectWrapper adWrapper) {
        View view = null;
        if (this.containerView != null) {
            view = this.containerView.get();
        }
        // A container view never set or already collected ends the call before the map or delegate
        // is touched.
        if (view == null) {
            AdsLog.w("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        // An existing entry is kept, so a view already mapped to another holder stays with it.
        if (!holders.containsKey(view)) {
            holders.put(view, this);
        }
        // Without a delegate the view is still registered, but no ad is set.
        if (this.delegate != null) {
            try {
                this.delegate.setNativeAd(adWrapper);
            } catch (RemoteException e) {
                // A failed remote call is logged, and the map entry added above stays.
                AdsLog.e("Unable to call setNativeAd on delegate", e);
            }
        }
    }

    public final void setNativeAd(NativeAd ad) {
        // Both overloads end in the same private method, so NativeAd and UnifiedNativeAd are
        // handled alike.
        setNativeAd((IObjectWrapper) ad.getAdWrapper());
    }

    public final void setNativeAd(UnifiedNativeAd ad) {
        setNativeAd((IObjectWrapper) ad.getAdWrapper());
    }
}
