// Stand-in for the Google Mobile Ads SDK (not served by any registry): what an AdRequest hands to InterstitialAdDelegate; it carries nothing.
package com.google.android.gms.internal.ads;

public final class AdRequestData {
}
