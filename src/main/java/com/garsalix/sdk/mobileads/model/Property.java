/*
 * Holds per-ad display settings from the server reply. extStyle is the field
 * NotificationAdLoaderImpl reads to choose between the plain and the custom notification layout.
 */
package com.garsalix.sdk.mobileads.model;

public class Property {

    public int width;
    public int height;
    public int autoplay;
    public int skippable;
    public long etime;
    public int extStyle;

    @Override
    public String toString() {
        return "Property{" +
                "width=" + width +
                ", height=" + height +
                ", autoplay=" + autoplay +
                ", skippable=" + skippable +
                ", etime=" + etime +
                ", ext_style=" + extStyle +
                '}';
    }
}
