/*
 * Lazily builds one OkHttpClient with ten-minute connect, read and write timeouts, caches it in a
 * static field and returns that same instance on later calls.
 */
package com.evnenex.dol.dservice;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientProvider {

    public static OkHttpClient client;

    /**
     * 10 * 60 * 1000 gives 600000 ms, which is ten minutes.
     */
    private static long TIMEOUT_MS = 10 * 60 * 1000;

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();

            client = client.newBuilder()
                    .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }
}
