/*
 * The video part of a creative: duration, parameters, tracking, clicks and media.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class Linear {
    public Duration duration;
    public AdParameters adParameters;
    public TrackingEvents trackingEvents;
    public VideoClicks videoClicks;
    public MediaFiles mediaFiles;
}
