// Stand-in for the Google Mobile Ads SDK (not served by any registry): the delegate of a native ad view holder, which takes the ad's wrapper.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface NativeAdViewHolderDelegate {
    void setNativeAd(IObjectWrapper adWrapper) throws RemoteException;
}
