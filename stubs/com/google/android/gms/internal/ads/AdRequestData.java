// Stand-in for the Google Mobile Ads SDK (not served by any registry): what an ad request (com.google.android.gms.ads.d_2) hands to gia; it carries nothing.
package com.google.android.gms.internal.ads;

public final class AdRequestData {
}
