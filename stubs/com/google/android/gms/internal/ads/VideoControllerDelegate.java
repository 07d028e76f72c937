// Stand-in for the Google Mobile Ads SDK (not served by any registry): a video controller, which takes wrapped lifecycle callbacks.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface VideoControllerDelegate {
    void setVideoLifecycleCallbacks(VideoLifecycleCallbacksWrapper callbacks) throws RemoteException;
}
