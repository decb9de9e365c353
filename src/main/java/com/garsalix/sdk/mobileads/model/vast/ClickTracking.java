/*
 * One click tracking url, gathered from every chain level into clickurl.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class ClickTracking {
    public String url;
}
