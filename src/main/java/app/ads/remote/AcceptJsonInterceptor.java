/*
 * Adds an Accept header asking for JSON to every request the ads REST adapter sends.
 */
package app.ads.remote;

import retrofit.RequestInterceptor;

final class AcceptJsonInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade facade) {
        facade.addHeader("Accept", "application/json");
    }
}
