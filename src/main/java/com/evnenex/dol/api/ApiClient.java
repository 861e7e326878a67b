/*
 * Provides one process-wide Retrofit ApiService. On first use, getInstance builds an ApiClient;
 * its constructor prepares a Retrofit builder with a Gson converter and an OkHttpClient with
 * 30-second timeouts, no proxy, a logging interceptor and a connection pool. getService then binds
 * the base URL from HttpRequests.getStoredKey() and creates the service. The base URL is read only
 * on that first build, so the cached service keeps whatever URL was stored at that moment.
 */
package com.evnenex.dol.api;

import androidx.annotation.NonNull;

import com.evnenex.dol.net.HttpRequests;
import com.evnenex.dol.core.json.AppLog;
import com.evnenex.dol.util.StringResolver;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class ApiClient {

    /**
     * Process-wide cached service; volatile so the unlocked first check in getInstance sees a
     * fully built reference.
     */
    private static volatile ApiService instance;

    private ApiService service;

    private Retrofit.Builder retrofitBuilder;

    private OkHttpClient httpClient;

    /**
     * Package-private; the base URL is not known here and is bound later in getService.
     */
    ApiClient() {
        retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        httpClient = createHttpClient();
    }

    private OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                // logs each request and response together with the elapsed time in milliseconds
                .addInterceptor(new Interceptor() {
                    @NonNull
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();
                        // Timing brackets chain.proceed, so it covers the network call and any
                        // later interceptors; dividing nanoseconds by 1e6 gives milliseconds, e.g.
                        // 250,000,000 ns logs as 250.0.
                        long t1 = System.nanoTime();
                        Response response = chain.proceed(request);
                        long t2 = System.nanoTime();
                        // peekBody copies at most 1,048,576 bytes into a separate body, so logging
                        // does not consume the stream the caller reads; longer bodies appear
                        // truncated in the log.
                        ResponseBody responseBody = response.peekBody(1024 * 1024);
                        // Two log entries are written: one with the request body and one with the
                        // URL and peeked response text, each with the elapsed time and the
                        // response headers.
                        AppLog.log(String.format(StringResolver.decode(new byte[]{},new byte[]{}),
                                request.body(),"------",(t2 - t1) / 1e6d, response.headers()));
                        AppLog.log(String.format(StringResolver.decode(new byte[]{},new byte[]{}),
                                response.request().url(), responseBody.string(),(t2 - t1) / 1e6d, response.headers()));
                        // The original response is returned with its body still unread.
                        return response;
                    }
                })
                .connectionPool(new ConnectionPool(5, 60, TimeUnit.SECONDS))
                .build();
    }

    /**
     * Double-checked locking: only the first caller or callers that find null take the lock, and
     * the inner check stops a second build.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null)
                    instance = new ApiClient().getService();
            }
        }
        return instance;
    }

    ApiService getService() {

        // The Retrofit instance and service are created once per ApiClient and reused afterwards.
        if (service == null) {
            service = retrofitBuilder
                    .baseUrl(HttpRequests.getStoredKey())
                    .client(httpClient)
                    .build()
                    .create(ApiService.class);
        }

        return service;
    }
}
