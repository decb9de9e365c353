package com.garsalix.sdk.mobileads.mraid;

/** Where a rich media ad sits: in the page (banner) or over it (interstitial). */
public enum PlacementType {
    INLINE,
    INTERSTITIAL
}
