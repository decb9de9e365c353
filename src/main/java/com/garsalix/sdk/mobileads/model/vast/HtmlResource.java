/*
 * HTML markup of a companion, copied to CompanionAd.htmlResource.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class HtmlResource {
    public String text;
}
