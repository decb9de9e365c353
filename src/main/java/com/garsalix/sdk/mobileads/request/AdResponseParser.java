/*
 * Turns the ad server's JSON into an AdResponse. parse checks "code", copies the top-level fields,
 * then builds each payload with helpers that return null for an absent object. vast also parses
 * VAST XML and follows wrapper URIs with blocking HTTP fetches. Failures are thrown as AdException
 * carrying an AdError. Any JSONException becomes ERROR_PARSE_RESPONSE. parse sets mProperty before
 * any vast call reads its autoplay value, so one instance should serve one parse at a time.
 */
package com.garsalix.sdk.mobileads.request;

import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.exception.AdException;
import com.garsalix.sdk.mobileads.model.AdFormatter;
import com.garsalix.sdk.mobileads.model.AdResponse;
import com.garsalix.sdk.mobileads.model.DeepLink;
import com.garsalix.sdk.mobileads.model.HTMLAd;
import com.garsalix.sdk.mobileads.model.NativeAd;
import com.garsalix.sdk.mobileads.model.Property;
import com.garsalix.sdk.mobileads.model.RewardedVideoAd;
import com.garsalix.sdk.mobileads.model.VastAd;
import com.garsalix.sdk.mobileads.model.vast.Ad;
import com.garsalix.sdk.mobileads.model.vast.Vast;
import com.garsalix.sdk.mobileads.parser.impl.VastParser;
import com.garsalix.sdk.mobileads.utils.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the ad server's JSON answer. Keys are the models' field names:
 * {"code":0, "message", "adFormatter": 1|2|4|8|16, "mediaType": 1..5, "price", "inspire",
 *  "property": {"width","height","autoplay","skippable","etime","ext_style"},
 *  and one payload: "htmlAd" / "richMediaAd": {"html","beaconurl":[],"clickurl":[],"deepLink"},
 *  "nativeAd": {"title","desc","cta","icon":{"url","width","height"},"main","rating","beaconurl",
 *  "clickurl","clickthrough","vastAd","deepLink"}, "vastAd": {"vast": VAST XML,
 *  "showCompanionOnComplete","deepLink"}, "rewardedVideoAd": {"vastAd","type","amount"}}.
 * A deep link is {"clickthrough","bundle","clicktracking":[]}. VAST wrappers are followed (up to
 * five levels). Runs on a background thread.
 */
class AdResponseParser {
    /**
     * The loop runs levels 0 to 5, so at most six VAST documents are parsed: the one in the answer
     * and up to five fetched wrappers.
     */
    private static final int MAX_WRAPPERS = 5;
    private Property mProperty;

    AdResponse parse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            AdResponse response = new AdResponse();
            // A missing code reads as -1. Any non-zero code, including a missing one, throws
            // ERROR_NO_FILL before the rest is read.
            response.code = json.optInt("code", -1);
            response.message = json.optString("message");
            if (response.code != 0) {
                throw new AdException(AdError.ERROR_NO_FILL);
            }
            response.adFormatter = AdFormatter.findByValue(json.optInt("adFormatter"));
            response.mediaType = json.optInt("mediaType");
            response.price = json.optDouble("price", 0);
            response.inspire = json.optInt("inspire");
            // Must be set before the vast calls below, because they copy mProperty.autoplay.
            mProperty = property(json.optJSONObject("property"));
            response.property = mProperty;
            // Each payload is optional and stays null when absent. Several payloads present in one
            // answer are all filled.
            response.htmlAd = html(json.optJSONObject("htmlAd"));
            response.richMediaAd = html(json.optJSONObject("richMediaAd"));
            response.nativeAd = nativeAd(json.optJSONObject("nativeAd"));
            response.vastAd = vast(json.optJSONObject("vastAd"));
            JSONObject rewarded = json.optJSONObject("rewardedVideoAd");
            if (rewarded != null) {
                response.rewardedVideoAd = new RewardedVideoAd();
                // A rewarded object without "vastAd" leaves its vastAd null.
                response.rewardedVideoAd.vastAd = vast(rewarded.optJSONObject("vastAd"));
                response.rewardedVideoAd.type = rewarded.optString("type");
                response.rewardedVideoAd.amount = rewarded.optInt("amount");
            }
            return response;
        } catch (JSONException e) {
            throw new AdException(AdError.ERROR_PARSE_RESPONSE);
        }
    }

    /**
     * Never returns null. A missing "property" object yields a Property with every field zero.
     */
    private static Property property(JSONObject json) {
        Property property = new Property();
        if (json != null) {
            property.width = json.optInt("width");
            property.height = json.optInt("height");
            property.autoplay = json.optInt("autoplay");
            property.skippable = json.optInt("skippable");
            property.etime = json.optLong("etime");
            property.extStyle = json.optInt("ext_style");
        }
        return property;
    }

    private static HTMLAd html(JSONObject json) {
        if (json == null) {
            return null;
        }
        HTMLAd ad = new HTMLAd();
        // optString yields "" for a missing key, so html is never null.
        ad.html = json.optString("html");
        ad.beaconurl = strings(json.optJSONArray("beaconurl"));
        ad.clickurl = strings(json.optJSONArray("clickurl"));
        ad.deepLink = deepLink(json.optJSONObject("deepLink"));
        return ad;
    }

    private NativeAd nativeAd(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        NativeAd ad = new NativeAd();
        ad.title = json.optString("title");
        ad.desc = json.optString("desc");
        ad.cta = json.optString("cta");
        ad.icon = image(json.optJSONObject("icon"));
        ad.main = image(json.optJSONObject("main"));
        ad.rating = json.optDouble("rating", 0);
        ad.beaconurl = strings(json.optJSONArray("beaconurl"));
        ad.clickurl = strings(json.optJSONArray("clickurl"));
        ad.clickthrough = json.optString("clickthrough");
        ad.vastAd = vast(json.optJSONObject("vastAd"));
        ad.deepLink = deepLink(json.optJSONObject("deepLink"));
        return ad;
    }

    private static NativeAd.Image image(JSONObject json) {
        if (json == null) {
            return null;
        }
        NativeAd.Image image = new NativeAd.Image();
        image.url = json.optString("url");
        image.width = json.optInt("width");
        image.height = json.optInt("height");
        return image;
    }

    private static DeepLink deepLink(JSONObject json) {
        if (json == null) {
            return null;
        }
        DeepLink deepLink = new DeepLink();
        deepLink.clickthrough = json.optString("clickthrough");
        deepLink.bundle = json.optString("bundle");
        deepLink.clicktracking = strings(json.optJSONArray("clicktracking"));
        return deepLink;
    }

    /**
     * Never returns null. A missing array gives an empty list, and each element is read with
     * optString.
     */
    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /** A "vastAd" object; a VAST document without an ad to play is a wrong-format answer. */
    private VastAd vast(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        List<Ad> chain = new ArrayList<>();
        // getString throws a JSONException when "vast" is missing, which parse maps to
        // ERROR_PARSE_RESPONSE.
        String xml = json.getString("vast");
        // A null xml ends the chain, which happens once the last ad is not a wrapper with a tag
        // URI.
        for (int level = 0; xml != null && level <= MAX_WRAPPERS; level++) {
            Vast vast;
            try {
                // Any exception from VastParser becomes ERROR_PARSE_RESPONSE.
                vast = new VastParser().parseString(AdFormatter.FORMATTER_VIDEO, xml);
            } catch (Exception e) {
                throw new AdException(AdError.ERROR_PARSE_RESPONSE);
            }
            // A document with no ads stops the chain, leaving the ads gathered so far for
            // VastAd.create to judge.
            if (vast == null || vast.ads.isEmpty()) {
                break;
            }
            // Only the first ad of each document is used.
            Ad ad = vast.ads.get(0);
            chain.add(ad);
            // Only a wrapper with a tag URI leads to a fetch. The fetched text becomes the next
            // level's xml.
            xml = ad.wrapper != null && ad.wrapper.vastAdTagUri != null ? fetch(ad.wrapper.vastAdTagUri.url) : null;
        }
        // The chain runs from the outermost document first to the last parsed one.
        VastAd vastAd = VastAd.create(chain);
        if (vastAd == null) {
            throw new AdException(AdError.ERROR_PARSE_RESPONSE);
        }
        // Autoplay comes from the answer's top-level "property", not from the vastAd object.
        vastAd.autoPlayType = mProperty.autoplay;
        // Defaults to true when the key is missing.
        vastAd.showCompanionOnComplete = json.optBoolean("showCompanionOnComplete", true);
        vastAd.deepLink = deepLink(json.optJSONObject("deepLink"));
        return vastAd;
    }

    /**
     * Blocking GET of a wrapper document. A null or unparseable URL throws ERROR_PARSE_RESPONSE, a
     * non-2xx status ERROR_SERVER, and an I/O failure ERROR_NETWORK.
     */
    private static String fetch(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new AdException(AdError.ERROR_PARSE_RESPONSE);
        }
        // try-with-resources closes the response on every path, including the throws.
        try (Response response = HttpClient.get().newCall(new Request.Builder().url(httpUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new AdException(AdError.ERROR_SERVER);
            }
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AdException(AdError.ERROR_NETWORK);
        }
    }
}
