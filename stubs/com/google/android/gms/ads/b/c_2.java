// Stand-in for the Google Mobile Ads SDK (not served by any registry): a native ad, as handed to the native ad view holder f.
package com.google.android.gms.ads.b;

public abstract class c_2 {
    /** The ad's wrapper, which f casts to c.d.b.a.b.a_2. */
    public abstract Object a();
}
