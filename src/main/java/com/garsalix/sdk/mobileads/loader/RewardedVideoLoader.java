/*
 * Declares a rewarded video loader: set the user id and listener, load, then showRewardedVideo.
 * The listener reports loading, closing and reward success, and getType and getAmount return a
 * type string and an amount.
 */
package com.garsalix.sdk.mobileads.loader;

import com.garsalix.sdk.mobileads.exception.AdError;

public interface RewardedVideoLoader {
    void loadAd();
    void destroy();
    void setUserId(String userId);
    void setRewardedVideoListener(RewardedVideoListener listener);
    void showRewardedVideo();
    String getType();
    int getAmount();
    public interface RewardedVideoListener {
        void onRewaredVideoLoaded();
        void onRewaredVideoLoadError(AdError error);
        void onRewardedVideoClose();
        void onRewardSuccess();
    }
}
