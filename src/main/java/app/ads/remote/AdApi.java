/*
 * Retrofit interface with one asynchronous GET of the ads array, delivered to a callback.
 */
package app.ads.remote;

import retrofit.Callback;
import retrofit.http.GET;

public interface AdApi {

    @GET("/ads")
    void fetchAds(Callback<AdData[]> cb);
}
