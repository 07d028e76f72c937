// Stand-in for the Google Mobile Ads SDK (not served by any registry): video lifecycle callbacks
// wrapped for a video controller. No video plays here, so nothing is ever called back.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;

public final class VideoLifecycleCallbacksWrapper {
    public VideoLifecycleCallbacksWrapper(VideoController.VideoLifecycleCallbacks callbacks) {
    }
}
