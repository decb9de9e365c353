/*
 * Tracking entries of a linear creative or of a companion.
 */
package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

public class TrackingEvents {
    public List<Tracking> trackings;
}
