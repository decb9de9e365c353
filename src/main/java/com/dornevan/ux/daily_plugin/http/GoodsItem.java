/*
 * Gson mapping of one store goods entry, binding each JSON key in its SerializedName annotation to
 * a public field. Several keys differ from their field names, for example title_id maps to title,
 * download_st_url to downloadStatisticUrl and 3p to thirdPart, so searches for a server key must
 * use the annotation text. Only getId adds behaviour beyond the fields.
 */
package com.dornevan.ux.daily_plugin.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsItem {
    @SerializedName("goods_id")
    public int goodsId;
    @SerializedName("id_in_app")
    public String idInApp;
    /**
     * Source of getId; DailyPluginHelper keys its shown and failed sets, and the per-id shown-time
     * preference keys, on this value rather than on goods_id.
     */
    @SerializedName("product_id")
    public int productId;
    @SerializedName("title_id")
    public String title;
    @SerializedName("dynamic")
    public boolean dynamic;
    @SerializedName("sound")
    public boolean sound;
    @SerializedName("new")
    public boolean isNew;
    @SerializedName("hot")
    public boolean isHot;
    @SerializedName("live_image_url")
    public String liveImageUrl;
    @SerializedName("live_detail_image_url")
    public String liveDetailImageUrl;
    @SerializedName("detail_image_url_v_4_5")
    public String detailImageUrlv45;
    @SerializedName("gp_redirect")
    public boolean gpRedirect;
    @SerializedName("gp_redirect_link")
    public String gpRedirectLink;
    @SerializedName("subscription")
    public boolean subscription;
    @SerializedName("vip_service")
    public boolean vipService;
    @SerializedName("vip_free")
    public boolean vipFree;
    @SerializedName("show_url")
    public String showUrl;
    @SerializedName("description")
    public String description;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("detail_images_url")
    public List<String> detailImageUrls;
    @SerializedName("detail_icon_images_url")
    public List<String> iconUrls;
    @SerializedName("detail_preview_images_url")
    public List<String> detailPreviewImageUrls;
    @SerializedName("author")
    public String author;
    @SerializedName("goods_type")
    public String goodsType;
    @SerializedName("trade_name")
    public String tradeName;
    @SerializedName("price")
    public String price;
    @SerializedName("currency")
    public String currency;
    @SerializedName("click_url")
    public String clickUrl;
    @SerializedName("download_url")
    public String downloadUrl;
    @SerializedName("download_st_url")
    public String downloadStatisticUrl;
    @SerializedName("apkname")
    public String apkName;
    @SerializedName("apksize")
    public String apkSize;
    @SerializedName("3p")
    public boolean thirdPart;
    @SerializedName("on_sale")
    public boolean onSale;
    @SerializedName("pin_index")
    public int pinIndex;
    @SerializedName("package_name")
    public String packageName;

    /**
     * When product_id is absent from the JSON, the int stays 0, so all such items share the id "0"
     * and are treated as one item by the shown and failed checks.
     */
    public String getId() {
        return String.valueOf(productId);
    }
}
