// Stand-in for the Google Mobile Ads SDK (not served by any registry): an ad metadata listener that InterstitialAd hands on to its delegate.
package com.google.android.gms.ads.reward;

public interface AdMetadataListener {
}
