/*
 * Plain holder for a parsed ad server reply: status code and message, the format, price, and one
 * field per kind of ad payload. Each loader reads the payload that matches its own format.
 */
package com.garsalix.sdk.mobileads.model;

public class AdResponse {
    public int code;
    public String message;
    public AdFormatter adFormatter;
    public VastAd vastAd;
    public NativeAd nativeAd;
    public Property property;
    public HTMLAd htmlAd;
    public HTMLAd richMediaAd;
    /**
     * Read by the rewarded video loader, and left out of toString.
     */
    public RewardedVideoAd rewardedVideoAd;
    public double price;
    public int mediaType;
    public int inspire;

    /**
     * Media kind codes, numbered 1 through 5.
     */
    public static final int MEDIA_TYPE_IMAGE = 0x01;
    public static final int MEDIA_TYPE_RICHMEDIA = 0x02;
    public static final int MEDIA_TYPE_NATIVE = 0x03;
    public static final int MEDIA_TYPE_VIDEO = 0x04;
    public static final int MEDIA_TYPE_REWARDED_VIDEO = 0x05;

    @Override
    public String toString() {
        return "AdResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", adFormatter=" + adFormatter +
                ", vastAd=" + vastAd +
                ", nativeAd=" + nativeAd +
                ", property=" + property +
                ", htmlAd=" + htmlAd +
                ", richMediaAd=" + richMediaAd +
                ", price=" + price +
                ", mediaType=" + mediaType +
                ", inspire=" + inspire +
                '}';
    }
}
