/*
 * Starts one fetch when a network is connected and no entry is stored yet; once an entry is
 * stored, calls do nothing.
 */
package app.ads.remote;

import android.content.Context;

public class AdLoader {

    public static void loadAds(Context c) {
        if( NetworkUtil.isOnline(c)) {

            if (AdStore.current == null) {
                AdService.getInstance().fetchAds(new AdFetchCallback());
            }
        }
    }


}
