/*
 * Text of a companion's click tracking element.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class CompanionClickTracking {
    public String text;
}
