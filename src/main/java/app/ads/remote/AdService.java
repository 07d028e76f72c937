/*
 * Builds the Retrofit client for the ads server once, lazily, and exposes its fetch through a
 * shared instance.
 */
package app.ads.remote;

import retrofit.Callback;
import retrofit.RestAdapter;

public class AdService {

    private static AdService instance = new AdService();

    private static AdApi adApi;

    public static AdService getInstance() {
        if( instance == null ) {
            instance = new AdService();
        }

        // The API is created only here, so fetchAds relies on getInstance having been called
        // first.
        if( adApi == null ) {
            initApi();
        }

        return instance;
    }

    private static void initApi() {
        AcceptJsonInterceptor interceptor = new AcceptJsonInterceptor();

        // Without the property, the fixed default endpoint is used; the Accept interceptor applies
        // to every call made through this adapter.
        RestAdapter restAdapter = new RestAdapter.Builder()
                // The system property "ads.endpoint" points runs at another config server.
                .setEndpoint(System.getProperty("ads.endpoint", "http://203.0.113.10:3001/"))
                .setRequestInterceptor(interceptor)
                .build();

        adApi = restAdapter.create(AdApi.class);
    }

    public void fetchAds(Callback cb) {
        adApi.fetchAds(cb);
    }
}
