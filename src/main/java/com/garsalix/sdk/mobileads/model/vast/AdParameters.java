/*
 * Text of VAST AdParameters, which VastAd passes to the players as extraParams.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class AdParameters {
    public String text;
}
