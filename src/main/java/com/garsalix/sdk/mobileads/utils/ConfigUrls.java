package com.garsalix.sdk.mobileads.utils;

/**
 * The ad server's address, a setting of the SDK: requests go to {server}/ad, SSP tracking to
 * {server}/ssp and error reports to {server}/error. Unset, every request fails as a network error.
 */
public final class ConfigUrls {
    private static String sServerUrl = "";

    private ConfigUrls() {
    }

    public static void setServerUrl(String serverUrl) {
        sServerUrl = serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;
    }

    public static String getAdUrl() {
        return sServerUrl + "/ad";
    }

    public static String getSspUrl() {
        return sServerUrl + "/ssp";
    }

    public static String getErrorUrl() {
        return sServerUrl + "/error";
    }

    public static String getRewardUrl() {
        return sServerUrl + "/reward";
    }
}
