/*
 * One VAST companion ad with its size, resources and tracking. VastAd copies only the first one
 * and merges all of its tracking urls into one list.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class Companion {
    public int width;
    public int height;
    public String id;
    public TrackingEvents trackingEvents;
    public HtmlResource htmlResource;
    public StaticResource staticResource;
    public IFrameResource iFrameResource;
    public CompanionClickThrough companionClickThrough;
    public CompanionClickTracking companionClickTracking;
}
