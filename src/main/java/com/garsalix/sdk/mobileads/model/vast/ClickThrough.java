/*
 * Landing page url of a linear creative; VastAd copies it to clickthrough.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class ClickThrough {
    public String url;
}
