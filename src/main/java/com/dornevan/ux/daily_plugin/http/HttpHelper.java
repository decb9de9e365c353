/*
 * Sends the store's hot-goods request through a lazily built Retrofit client and reports the
 * outcome through a two-method callback. The Retrofit instance and TPService proxy are created on
 * first use and then reused, so the server address read from DailyPluginAgency at that moment
 * applies to every later call. Given a non-null callback, getHotGoods checks initialization,
 * builds the auth cookie and query map, and enqueues the call. It turns each outcome into exactly
 * one onResponse or onFailure call.
 */
package com.dornevan.ux.daily_plugin.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.dornevan.ux.daily_plugin.DailyPluginAgency;
import com.dornevan.ux.daily_plugin.util.InstrumentUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHelper {

    /**
     * Messages passed to onFailure for errors raised before any request is sent; both are reported
     * with codes 0.
     */
    public static final String ERROR_MSG_NOT_INIT = "NOT_INIT";
    public static final String ERROR_MSG_INTERNAL = "INTERNAL";
    private static final String TAG = HttpHelper.class.getSimpleName();

    private static Retrofit retrofit;
    private static TPService tpService;

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(DailyPluginAgency.instance().getServer().getServerAddress())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks on the main thread, as Retrofit gives them on a device, on any platform
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    private static TPService getTPService() {
        if (tpService == null) {
            tpService = getRetrofit().create(TPService.class);
        }
        return tpService;
    }

    /**
     * onFailure receives the HTTP message, the HTTP status (0 when there is none) and the body's
     * error_code (0 when absent).
     */
    public interface GetStoreCallback {
        void onResponse(GetStoreResp resp);

        void onFailure(String msg, int httCode, int rspCode);
    }

    public static void getHotGoods(String tradeName, int start, int count, GetStoreCallback callback) {
        if (callback == null) {
            return;
        }
        if (!DailyPluginAgency.instance().initialized()) {
            callback.onFailure(ERROR_MSG_NOT_INIT, 0, 0);
            return;
        }
        // The server's auth token travels as an auth_token cookie rather than as a query
        // parameter.
        final String cookie = String.format("auth_token=%s", DailyPluginAgency.instance().getServer().getAuthToken());
        HashMap<String, Object> param = getStoreQueries(DailyPluginAgency.instance().getContext(), tradeName, start, count);
        Call<GetStoreResp> call = null;
        // Any exception while building the client or the call is printed here and reported below
        // as an INTERNAL failure.
        try {
            call = getTPService().getHotGoods(cookie, param);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (call == null) {
            callback.onFailure(ERROR_MSG_INTERNAL, 0, 0);
            return;
        }
        call.enqueue(new Callback<GetStoreResp>() {
            @Override
            public void onResponse(Call<GetStoreResp> call, Response<GetStoreResp> response) {
                // Only a 2xx response whose body has a non-null goods list counts as success; an
                // empty list still reaches onResponse.
                if (response.isSuccessful()) {
                    GetStoreResp data = response.body();
                    if (data != null && data.goods != null) {
                        callback.onResponse(data);
                    } else {
                        callback.onFailure(response.message(), response.code(), data != null ? data.errorCode : 0);
                    }
                } else {
                    callback.onFailure(response.message(), response.code(), 0);
                }
            }

            @Override
            public void onFailure(Call<GetStoreResp> call, Throwable t) {
                // Network or conversion errors carry no HTTP status, so both codes are 0.
                callback.onFailure(t.getMessage(), 0, 0);
            }
        });
    }

    /**
     * Country code, locale and mcc come from InstrumentUtils; any of them that is null is left out
     * of the map.
     */
    private static HashMap<String, Object> getStoreQueries(Context context, String tradeName, int start, int count) {
        HashMap<String, Object> queries = new HashMap<>();
        appendParam(queries, "trade_name", tradeName);
        appendParam(queries, "start", start);
        appendParam(queries, "count", count);
        appendParam(queries, "country_code", InstrumentUtils.getCountryCode(context));
        appendParam(queries, "locale", InstrumentUtils.getLocale(context));
        appendParam(queries, "mcc", InstrumentUtils.getMccNetwork(context));
        return queries;
    }

    public static void appendParam(HashMap<String, Object> params, String key, Object value) {
        appendParam(params, key, value, null);
    }

    /**
     * A null value falls back to defaultValue, and if that is also null the key is omitted, so the
     * map never holds a null value for Retrofit's QueryMap.
     */
    public static void appendParam(HashMap<String, Object> params, String key, Object value, Object defaultValue) {
        if (value != null) {
            params.put(key, value);
        } else if (defaultValue != null) {
            params.put(key, defaultValue);
        }
    }
}
