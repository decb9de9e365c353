package com.garsalix.sdk.mobileads.model.vast;

/** The VAST error element; the parser links it but reads nothing from it. */
public class AdError {
}
