/*
 * Holds one shared OkHttpClient with 10-second connect and read timeouts, so every SDK call shares
 * its connection pool and dispatcher.
 */
package com.garsalix.sdk.mobileads.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The SDK's one HTTP client.
 */
public final class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private HttpClient() {
    }

    public static OkHttpClient get() {
        return CLIENT;
    }
}
