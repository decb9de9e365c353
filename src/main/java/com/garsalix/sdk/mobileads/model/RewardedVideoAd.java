package com.garsalix.sdk.mobileads.model;

/**
 * A rewarded video: the VAST video and the reward the user gets for watching it.
 */
public class RewardedVideoAd {
    public VastAd vastAd;
    public String type;
    public int amount;
}
