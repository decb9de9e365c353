/*
 * One VAST Ad element; VastAd.create reads its inLine and wrapper, either may be null.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class Ad {
    public InLine inLine;
    public Wrapper wrapper;
}
