/*
 * Text of the VAST Description element of an InLine or Wrapper.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class Description {
    public String description;
}
