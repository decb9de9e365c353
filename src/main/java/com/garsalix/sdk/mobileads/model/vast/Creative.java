/*
 * One creative: a linear video part, a companion list, or both.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class Creative {
    public Linear linear;
    public CompanionAds companionAds;
}
