/*
 * Turns a parsed VAST wrapper chain into one ad the players can use. create walks the chain in
 * order and hands each Wrapper and InLine to addLevel, which adds impression beacons, tracking
 * urls per event and click trackers, so these build up across all levels. Duration, AdParameters,
 * click-through, media files and the companion come only from the last InLine in the chain.
 * addMediaFile keeps one PlayerConfig per player kind, the first file that matches, and the
 * getters let the caller choose a player. Every url passes through addUrl, which drops null and
 * empty values.
 */
package com.garsalix.sdk.mobileads.model;

import android.text.TextUtils;

import com.garsalix.sdk.mobileads.model.vast.Ad;
import com.garsalix.sdk.mobileads.model.vast.ClickTracking;
import com.garsalix.sdk.mobileads.model.vast.Companion;
import com.garsalix.sdk.mobileads.model.vast.Creative;
import com.garsalix.sdk.mobileads.model.vast.Creatives;
import com.garsalix.sdk.mobileads.model.vast.Impression;
import com.garsalix.sdk.mobileads.model.vast.InLine;
import com.garsalix.sdk.mobileads.model.vast.Linear;
import com.garsalix.sdk.mobileads.model.vast.MediaFile;
import com.garsalix.sdk.mobileads.model.vast.Tracking;
import com.garsalix.sdk.mobileads.model.vast.TrackingEvents;
import com.garsalix.sdk.mobileads.model.vast.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A VAST video ad flattened for playing: media per player, tracking urls per event, clicks,
 * impressions and the companion ad.
 */
public class VastAd {

    /**
     * Size and source url of the single media file picked for one player kind.
     */
    public static class PlayerConfig {
        public int width;
        public int height;
        public String source;
    }

    /**
     * Copied from one VAST companion; resourceType and mimeType both get the static resource's
     * type attribute.
     */
    public static class CompanionAd {
        public List<String> trackingUrls;
        public int width;
        public int height;
        public String resourceType;
        public String mimeType;
        public String resourceUrl;
        public String htmlResource;
        public String iframeResource;
    }

    public String clickthrough;
    /**
     * Click tracking urls from every level of the chain, outermost level first.
     */
    public List<String> clickurl = new ArrayList<>();
    /**
     * Impression urls from every level of the chain, in chain order.
     */
    public List<String> beaconurl = new ArrayList<>();
    public boolean showCompanionOnComplete;
    public CompanionAd companionAd;
    /** Seconds. */
    public int duration;
    /** 0 no autoplay, 1 autoplay with sound, 2 autoplay muted. */
    public int autoPlayType;
    public String extraParams;
    public DeepLink deepLink;

    /**
     * Keyed by the event name exactly as the response spells it, so lookups are case-sensitive.
     */
    private final Map<String, List<String>> mTrackingUrls = new HashMap<>();
    /**
     * Stays null when no media file of this kind exists; each config is set at most once.
     */
    private PlayerConfig mNativePlayerConfig;
    private PlayerConfig mVpaidPlayerConfig;
    private PlayerConfig mH5PlayerConfig;

    /**
     * Returns the stored list itself, or null when no level listed this event.
     */
    public List<String> getTrackingUrls(String event) {
        return mTrackingUrls.get(event);
    }

    public PlayerConfig getNativePlayerConfig() {
        return mNativePlayerConfig;
    }

    public PlayerConfig getVpaidPlayerConfig() {
        return mVpaidPlayerConfig;
    }

    public PlayerConfig getH5PlayerConfig() {
        return mH5PlayerConfig;
    }

    /**
     * Builds the ad from a wrapper chain as fetched, outermost first: impressions, tracking and
     * click tracking come from every level, media, click-through and companion from the InLine.
     * Returns null when the chain ends without an InLine.
     */
    public static VastAd create(List<Ad> chain) {
        VastAd vastAd = new VastAd();
        InLine inLine = null;
        // An Ad with both a wrapper and an inLine adds its tracking twice, once for each.
        for (Ad ad : chain) {
            if (ad.wrapper != null) {
                Wrapper w = ad.wrapper;
                vastAd.addLevel(w.impressions, w.creatives);
            }
            if (ad.inLine != null) {
                // Reassigned on every InLine, so if the chain has several, the last one supplies
                // the media and click-through, while tracking from all of them stays.
                inLine = ad.inLine;
                vastAd.addLevel(inLine.impressions, inLine.creatives);
            }
        }
        // Tracking already gathered from wrappers is thrown away here when there is nothing to
        // play.
        if (inLine == null || inLine.creatives == null) {
            return null;
        }
        // Across several linear creatives, the later one wins for duration, extraParams and
        // clickthrough, but the first media file of each kind wins.
        for (Creative creative : inLine.creatives.items) {
            Linear linear = creative.linear;
            if (linear != null) {
                if (linear.duration != null) {
                    // For example "00:00:30.500" gives 30.
                    vastAd.duration = parseDuration(linear.duration.text);
                }
                if (linear.adParameters != null) {
                    vastAd.extraParams = linear.adParameters.text;
                }
                if (linear.videoClicks != null && linear.videoClicks.clickThrough != null) {
                    vastAd.clickthrough = linear.videoClicks.clickThrough.url;
                }
                if (linear.mediaFiles != null) {
                    for (MediaFile file : linear.mediaFiles.files) {
                        vastAd.addMediaFile(file);
                    }
                }
            }
            // Only the first companion of the first creative with a non-empty list is kept; the
            // null check stops later creatives from replacing it.
            if (creative.companionAds != null && vastAd.companionAd == null && !creative.companionAds.companions.isEmpty()) {
                vastAd.companionAd = companion(creative.companionAds.companions.get(0));
            }
        }
        return vastAd;
    }

    private void addLevel(List<Impression> impressions, Creatives creatives) {
        // Each level must have a non-null impression list; only creatives may be absent.
        for (Impression impression : impressions) {
            addUrl(beaconurl, impression.text);
        }
        if (creatives == null) {
            return;
        }
        for (Creative creative : creatives.items) {
            Linear linear = creative.linear;
            if (linear == null) {
                continue;
            }
            if (linear.trackingEvents != null) {
                for (Tracking tracking : linear.trackingEvents.trackings) {
                    // The list for an event is created the first time that event appears. Later
                    // levels append to it, so a wrapper and an InLine that both track "start" give
                    // a two-url list in chain order.
                    List<String> urls = mTrackingUrls.get(tracking.event);
                    if (urls == null) {
                        urls = new ArrayList<>();
                        mTrackingUrls.put(tracking.event, urls);
                    }
                    addUrl(urls, tracking.url);
                }
            }
            if (linear.videoClicks != null) {
                for (ClickTracking click : linear.videoClicks.clickTrackings) {
                    addUrl(clickurl, click.url);
                }
            }
        }
    }

    /** MP4 and 3GPP play natively, JavaScript media is a VPAID unit, other video plays in HTML5. */
    private void addMediaFile(MediaFile file) {
        // The type is lowercased, so "Video/MP4" matches. A null type becomes "", matches no
        // branch, and the file is dropped.
        String type = file.type == null ? "" : file.type.toLowerCase();
        PlayerConfig config = new PlayerConfig();
        config.width = file.width;
        config.height = file.height;
        config.source = file.url;
        if (type.equals("video/mp4") || type.equals("video/3gpp")) {
            // Later MP4 or 3GPP files are ignored once one is set, even if they are larger.
            if (mNativePlayerConfig == null) mNativePlayerConfig = config;
        } else if (type.equals("application/javascript") || type.equals("application/x-javascript")) {
            if (mVpaidPlayerConfig == null) mVpaidPlayerConfig = config;
        } else if (type.startsWith("video/")) {
            // Any other video type, such as video/webm, goes to the HTML5 player. Types that are
            // neither video nor JavaScript, such as images, are dropped.
            if (mH5PlayerConfig == null) mH5PlayerConfig = config;
        }
    }

    /**
     * All of the companion's tracking urls go into one list, whatever their event. Its
     * click-through and click tracking are not copied.
     */
    private static CompanionAd companion(Companion companion) {
        CompanionAd ad = new CompanionAd();
        ad.width = companion.width;
        ad.height = companion.height;
        ad.trackingUrls = new ArrayList<>();
        if (companion.trackingEvents != null) {
            for (Tracking tracking : companion.trackingEvents.trackings) {
                addUrl(ad.trackingUrls, tracking.url);
            }
        }
        if (companion.staticResource != null) {
            ad.resourceType = companion.staticResource.type;
            ad.mimeType = companion.staticResource.type;
            ad.resourceUrl = companion.staticResource.text;
        }
        if (companion.htmlResource != null) {
            ad.htmlResource = companion.htmlResource.text;
        }
        if (companion.iFrameResource != null) {
            ad.iframeResource = companion.iFrameResource.text;
        }
        return ad;
    }

    private static void addUrl(List<String> urls, String url) {
        // isEmpty treats null and "" alike, so neither ever enters a list.
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        }
    }

    /** "HH:MM:SS" or "HH:MM:SS.mmm" to whole seconds; 0 when absent or malformed. */
    static int parseDuration(String text) {
        if (text == null) {
            return 0;
        }
        String[] parts = text.split(":");
        // Fewer or more than three fields, for example "30" or "1:30", gives 0.
        if (parts.length != 3) {
            return 0;
        }
        try {
            // For example "01:02:03.5" gives 3600 + 120 + 3 = 3723. The fraction is cut off by the
            // int cast, not rounded.
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                    + (int) Double.parseDouble(parts[2]);
        } catch (NumberFormatException e) {
            // Any field that doesn't parse, for example "aa:00:10", makes the whole duration 0.
            return 0;
        }
    }
}
