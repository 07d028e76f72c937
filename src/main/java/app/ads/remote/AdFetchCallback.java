/*
 * Handles the ads response by storing the matching entry in the shared AdStore slot, or clearing
 * that slot on a null body or a failed request.
 */
package app.ads.remote;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class AdFetchCallback implements Callback<AdData[]> {

    @Override
    public void success(AdData[] data, Response response) {
        if (data != null) {
            // Keep the entry whose bundle id matches this app
            for( AdData ad : data) {

                // Every entry is checked, so when two entries share the bundle id the later one
                // wins.
                if(ad.getBundleId() != null && ad.getBundleId().trim().toString().equals("com.exampledev.prank.chat") ) {
                    AdStore.current = ad;
                }
            }
        }
        else
        {
            AdStore.current = null;

        }

    }

    @Override
    public void failure(RetrofitError error) {
        AdStore.current = null;
    }
}
