/*
 * Downloads and decodes an image with a blocking call on the shared HTTP client. A bad URL, a
 * non-2xx status, a missing body, an exception or undecodable bytes all give null.
 */
package com.garsalix.sdk.mobileads.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an image, blocking; call it off the main thread. Null on any failure.
 */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    public static Bitmap loadBitmap(String url) {
        HttpUrl httpUrl = TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        try (Response response = HttpClient.get().newCall(new Request.Builder().url(httpUrl).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            // decodeByteArray returns null when the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            LoggerUtils.d("BitmapLoader", "load failed " + url + ": " + e);
            return null;
        }
    }
}
