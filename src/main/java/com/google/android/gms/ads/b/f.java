package com.google.android.gms.ads.b;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.Sk;
import com.google.android.gms.internal.ads.sa;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class f {
    /**
     * Maps container views to their holders; weak keys let views be collected without removal
     * here.
     */
    public static WeakHashMap<View, f> a = new WeakHashMap<>();
    private sa b;
    private WeakReference<View> c;

    private final void a(c.d.b.a.b.a_2 adWrapper) {
        View view = null;
        if (this.c != null) {
            view = this.c.get();
        }
        // A container view never set or already collected ends the call before the map or delegate
        // is touched.
        if (view == null) {
            Sk.d("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        if (!a.containsKey(view)) {
            a.put(view, this);
        }
        // Without a delegate the view is still registered, but no ad is set.
        if (this.b != null) {
            try {
                this.b.e(adWrapper);
            } catch (RemoteException e) {
                Sk.b("Unable to call setNativeAd on delegate", e);
            }
        }
    }

    public final void a(c_2 ad) {
        a((c.d.b.a.b.a_2) ad.a());
    }

    public final void a(k ad) {
        a((c.d.b.a.b.a_2) ad.k());
    }
}
