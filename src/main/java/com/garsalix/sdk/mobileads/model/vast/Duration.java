/*
 * Duration text of a linear creative, which VastAd.parseDuration turns into whole seconds.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class Duration {
    public String text;
}
