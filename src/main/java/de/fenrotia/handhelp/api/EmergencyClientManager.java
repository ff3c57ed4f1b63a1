/*
 * Lazily creates one shared EmergencyApiClient that uses ApiClient's endpoint, adds Basic auth
 * through BasicAuthInterceptor and sends requests through an OkHttp client with a disk cache.
 * getApiClient uses double-checked locking, so concurrent first callers end up with the same
 * instance.
 */
package de.fenrotia.handhelp.api;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import de.fenrotia.handhelp.app.HandHelpApp;

import java.io.File;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class EmergencyClientManager
{
    /**
     * Lazily created; volatile, so the double-checked lock below publishes it whole.
     */
    static volatile EmergencyApiClient client;

    public static EmergencyApiClient getApiClient()
    {
        if(client == null)
            synchronized(EmergencyClientManager.class)
            {
                // The second check stops a thread that waited on the lock from building another
                // client after the first thread finished.
                if(client == null) client = createApiClient();
            }

        return client;
    }

    private static EmergencyApiClient createApiClient()
    {
        return new RestAdapter.Builder()
                .setClient(new OkClient(createOKHttpClient()))
                .setRequestInterceptor(new BasicAuthInterceptor("api", "YOUR_API_PASSWORD"))
                .setEndpoint(ApiClient.BASEPATH)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(EmergencyApiClient.class);
    }

    private static OkHttpClient createOKHttpClient()
    {
        OkHttpClient okHttpClient = new OkHttpClient();
        // HandHelpApp.INSTANCE must already be set by onCreate, otherwise this call fails.
        File httpCacheDirectory = new File(HandHelpApp.INSTANCE.getCacheDir(), "httpcache");

        // 1024*1024 = 1,048,576 bytes, so at most 1 MiB of responses is cached.
        Cache cache = new Cache(httpCacheDirectory, 1024*1024);
        okHttpClient.setCache(cache);
        return okHttpClient;
    }
}
