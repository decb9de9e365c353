/*
 * Text of a companion's click-through element.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class CompanionClickThrough {
    public String text;
}
