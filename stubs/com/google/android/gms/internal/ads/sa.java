// Stand-in for the Google Mobile Ads SDK (not served by any registry): the delegate of a native ad view holder, which takes the ad's wrapper.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface sa {
    void e(c.d.b.a.b.a_2 adWrapper) throws RemoteException;
}
