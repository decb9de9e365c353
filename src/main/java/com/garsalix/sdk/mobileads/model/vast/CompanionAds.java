/*
 * Companions of one creative; VastAd uses only the first entry.
 */
package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

public class CompanionAds {
    public List<Companion> companions;
}
