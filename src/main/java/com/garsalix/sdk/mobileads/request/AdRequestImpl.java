/*
 * Sends one ad request through the shared OkHttp client asynchronously. The JSON answer is parsed
 * on OkHttp's callback thread, and either the AdResponse or an AdException is posted to the
 * listener on the main thread. setAdFormatter and setRequestListener belong before request. The
 * listener is read only at delivery time, so replacing it while a request is in flight changes who
 * hears the result.
 */
package com.garsalix.sdk.mobileads.request;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.exception.AdException;
import com.garsalix.sdk.mobileads.model.AdFormatter;
import com.garsalix.sdk.mobileads.model.AdResponse;
import com.garsalix.sdk.mobileads.utils.ConfigUrls;
import com.garsalix.sdk.mobileads.utils.HttpClient;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the ad request as JSON to ConfigUrls.getAdUrl() and turns the JSON answer into an
 * AdResponse (see AdResponseParser for the format). HTTP failures are ERROR_NETWORK, a non-2xx
 * status ERROR_SERVER, an unreadable body ERROR_PARSE_RESPONSE, a non-zero code ERROR_NO_FILL.
 */
public class AdRequestImpl implements AdRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final Context mContext;
    /**
     * Every result is posted here so that listener callbacks always run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * String.valueOf sends a formatter that was never set as the text "null".
     */
    private AdFormatter mAdFormatter;
    private RequestListener mListener;

    public AdRequestImpl(Context context) {
        mContext = context;
    }

    @Override
    public void setAdFormatter(AdFormatter adFormatter) {
        mAdFormatter = adFormatter;
    }

    @Override
    public void setRequestListener(RequestListener listener) {
        mListener = listener;
    }

    @Override
    public void request(String appId, String adUnitId, String reqId) {
        // With no server URL set, "/ad" is not an absolute URL and HttpUrl.parse returns null. The
        // error is then delivered without any network call.
        HttpUrl url = HttpUrl.parse(ConfigUrls.getAdUrl());
        if (url == null) {
            deliverError(AdError.ERROR_NETWORK);
            return;
        }
        String body;
        try {
            // Example body:
            // {"appId":"a","adUnit":"u","reqId":"r","format":"<formatter>","package":"<app
            // package>","os":"android","osVersion":33}.
            body = new JSONObject().put("appId", appId).put("adUnit", adUnitId).put("reqId", reqId)
                    .put("format", String.valueOf(mAdFormatter)).put("package", mContext.getPackageName())
                    .put("os", "android").put("osVersion", Build.VERSION.SDK_INT).toString();
        } catch (JSONException e) {
            // put only throws for a null key or a non-finite number. The keys are literals and the
            // values are strings and an int, so reaching this is a programming error.
            throw new IllegalStateException(e);
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
        HttpClient.get().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoggerUtils.d("AdRequestImpl", "request failed: " + e);
                deliverError(AdError.ERROR_NETWORK);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is reported as ERROR_SERVER without the body being read.
                    if (!response.isSuccessful()) {
                        deliverError(AdError.ERROR_SERVER);
                        return;
                    }
                    // Parsing runs on this background thread, including any blocking fetches of
                    // VAST wrappers.
                    deliver(new AdResponseParser().parse(response.body().string()));
                } catch (AdException e) {
                    // The parser's own error code is passed through, for example ERROR_NO_FILL for
                    // a non-zero "code".
                    deliverError(e.getError());
                } catch (IOException e) {
                    deliverError(AdError.ERROR_NETWORK);
                } finally {
                    // The response is closed on every path, including the early return, which
                    // releases its connection.
                    response.close();
                }
            }
        });
    }

    /**
     * The listener is checked when the runnable runs, so a listener cleared after the call was
     * made hears nothing.
     */
    private void deliver(final AdResponse adResponse) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdRequestResponse(adResponse);
                }
            }
        });
    }

    private void deliverError(final AdError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdRequestError(new AdException(error));
                }
            }
        });
    }
}
