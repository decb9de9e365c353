/*
 * Url of the next VAST document that a Wrapper points to.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class VastAdTagUri {
    public String url;
}
