/*
 * Lazily creates one shared instance that keeps a single OkHttpClient with fixed timeouts and a
 * Retrofit built for one base URL. Callers go through getInstance and then getService for each API
 * interface. Both methods are synchronized, so the cached Retrofit and its base URL change
 * together under the lock.
 */
package com.obrilor.driver.net;

import com.obrilor.driver.api.UriUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on UriUtils.API_SERVER_URL. When that address has changed since
 * the last build, the next getService builds Retrofit again for the new address.
 */
public class NetHttpApi {

    private static NetHttpApi instance;

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private String baseUrl;

    private NetHttpApi() {
        // The client is built once and reused by every Retrofit rebuild, so a base URL change
        // keeps the same timeouts and connection pool.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized NetHttpApi getInstance() {
        if (instance == null) {
            instance = new NetHttpApi();
        }
        return instance;
    }

    public synchronized <T> T getService(Class<T> service) {
        String url = UriUtils.API_SERVER_URL;
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        // A new service proxy is created on every call, even when Retrofit itself is reused.
        return retrofit.create(service);
    }
}
