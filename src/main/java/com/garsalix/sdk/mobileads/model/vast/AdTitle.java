/*
 * Text of the VAST AdTitle element of an InLine or Wrapper.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class AdTitle {
    public String text;
}
