/*
 * Builds a Retrofit service for the backend API in which each request carries an HTTP Basic
 * Authorization header added by an interceptor. Each call to getService builds a fresh adapter, so
 * no state is shared between the services it returns.
 */
package de.fenrotia.handhelp.api;

import android.util.Base64;

import de.fenrotia.handhelp.utils.L;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class ApiClient
{
    /**
     * Read from a system property when the class loads, falling back to the default endpoint when
     * unset; the emergency client and the number check reuse it.
     */
    public static final String BASEPATH = System.getProperty("backend.url", "https://app.backend.example/api/v1");

    public static ApiService getService()
    {
        return new RestAdapter.Builder()
                .setEndpoint(BASEPATH)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new RestAdapter.Log()
                {
                    @Override
                    public void log(String s)
                    {
                        // Only reached if the log level above is raised; lines starting with any
                        // listed header name are dropped, and the rest go to L.d.
                        final String[] ignore = {"Access-Control", "Cache-Control", "Connection", "Keep-Alive", "Pragma", "Server", "Vary", "X-Powered-By", "X-Xss-Protection", "X-Content-Type-Options", "X-Frame-Options", "X-Request-Id", "X-Runtime"};
                        for (String ig : ignore) {
                            if(s.startsWith(ig)) return;
                        }
                        L.d(s);
                    }
                })
                .setRequestInterceptor(new RequestInterceptor()
                {
                    @Override
                    public void intercept(RequestFacade request)
                    {
                        byte[] data = "api:YOUR_API_PASSWORD".getBytes();
                        // The header is rebuilt on every request; NO_WRAP keeps the Base64 text on
                        // one line, because a line break would break the header value.
                        String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
                        request.addHeader("Authorization", "Basic " + base64);
                    }
                })
                .build()
                .create(ApiService.class);
    }

}
