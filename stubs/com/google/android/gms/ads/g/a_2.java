// Stand-in for the Google Mobile Ads SDK (not served by any registry): an ad event listener that i hands on to gia.
package com.google.android.gms.ads.g;

public interface a_2 {
}
