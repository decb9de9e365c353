/*
 * Click-through and click tracking urls of a linear creative.
 */
package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

public class VideoClicks {
    public ClickThrough clickThrough;
    public List<ClickTracking> clickTrackings;
}
