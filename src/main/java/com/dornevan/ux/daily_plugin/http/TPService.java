/*
 * Retrofit interface declaring two GET requests against the store API. Each sends the given string
 * as a Cookie header and the map entries as query parameters, and decodes the body into
 * GetStoreResp.
 */
package com.dornevan.ux.daily_plugin.http;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface TPService {
    @GET("/store/get")
    Call<GetStoreResp> getGoods(@Header("Cookie") String cookie, @QueryMap Map<String, Object> param);

    @GET("/store/hot")
    Call<GetStoreResp> getHotGoods(@Header("Cookie") String cookie, @QueryMap Map<String, Object> param);
}
