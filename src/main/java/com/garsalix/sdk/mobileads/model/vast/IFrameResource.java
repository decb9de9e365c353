/*
 * Iframe resource text of a companion, copied to CompanionAd.iframeResource.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class IFrameResource {
    public String text;
}
