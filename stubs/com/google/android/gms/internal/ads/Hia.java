// Stand-in for the Google Mobile Ads SDK (not served by any registry): video lifecycle callbacks
// wrapped for a video controller. No video plays here, so nothing is ever called back.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.n;

public final class Hia {
    public Hia(n.a_2 callbacks) {
    }
}
