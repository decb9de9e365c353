/*
 * Fire-and-forget beacons. send checks the URL, builds a GET or a JSON POST and enqueues it on the
 * shared client. The callbacks only log failures or close the response, so callers get no result
 * and nothing is retried.
 */
package com.garsalix.sdk.mobileads.utils;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fires tracking beacons in the background: a GET when body is null, else a JSON POST.
 * Failures are only logged.
 */
public final class BeaconSender {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private BeaconSender() {
    }

    public static void send(final String url, String body) {
        // A null, empty or unparseable URL, such as a relative path, is logged and skipped.
        HttpUrl httpUrl = TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            LoggerUtils.d("BeaconSender", "skip beacon " + url);
            return;
        }
        Request.Builder builder = new Request.Builder().url(httpUrl);
        if (body != null) {
            builder.post(RequestBody.create(JSON, body));
        }
        HttpClient.get().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoggerUtils.d("BeaconSender", "beacon failed " + url + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body and status are ignored. Closing releases the connection, and an error
                // status is not logged.
                response.close();
            }
        });
    }
}
