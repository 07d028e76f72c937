// Stand-in for the Google Mobile Ads SDK (not served by any registry): a second listener slot an ad listener may also fill; nothing is called on it.
package com.google.android.gms.internal.ads;

public interface AdClickListener {
}
