/*
 * Impression beacon url, gathered from every chain level into beaconurl.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class Impression {
    public String text;
}
