/*
 * The last level of a chain. It alone supplies the media, click-through and companion, and adds
 * its own tracking.
 */
package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

public class InLine {
    public List<Impression> impressions;
    public AdSystem adSystem;
    public AdTitle adTitle;
    public Description description;
    public AdError adError;
    public Creatives creatives;
}
