/*
 * Retrofit interceptor that adds one fixed HTTP Basic Authorization header to every request it
 * sees.
 */
package de.fenrotia.handhelp.api;

import android.util.Base64;

import retrofit.RequestInterceptor;

public class BasicAuthInterceptor implements RequestInterceptor {

    private String basicAuth;

    public BasicAuthInterceptor(String user, String password) {
        this(user + ":" + password);
    }

    /**
     * The header value is encoded once here, so intercept only attaches the stored string; the
     * two-argument constructor joins its parts as user:password.
     */
    public BasicAuthInterceptor(String credentials) {
        basicAuth = "Basic " + android.util.Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Authorization", basicAuth );
    }
}
