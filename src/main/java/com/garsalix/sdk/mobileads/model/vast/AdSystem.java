/*
 * Text of the VAST AdSystem element of an InLine or Wrapper.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class AdSystem {
    public String text;
}
