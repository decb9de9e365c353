/*
 * Gson-mapped body of the store endpoints: a version, an error code, a total count and the list of
 * goods items.
 */
package com.dornevan.ux.daily_plugin.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStoreResp {
    @SerializedName("version")
    public int version;
    @SerializedName("error_code")
    public int errorCode;
    @SerializedName("total")
    public int total;
    @SerializedName("goods")
    public List<GoodsItem> goods;
}
