/*
 * Loads a rewarded video ad and plays it in a dedicated activity. After loadAd, the response
 * handler copies the reward type and amount from the rewarded video part of the response and
 * notifies the listener. showRewardedVideo then passes the user id, request id, unit id, ad and
 * listener to RewardedVideoActivity.
 */
package com.garsalix.sdk.mobileads.loader.impl;

import com.garsalix.sdk.mobileads.GarsaLixSDK;
import com.garsalix.sdk.mobileads.activity.RewardedVideoActivity;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.RewardedVideoLoader;
import com.garsalix.sdk.mobileads.model.AdFormatter;
import com.garsalix.sdk.mobileads.model.AdResponse;

public class RewardedVideoLoaderImpl extends BaseAdLoader implements RewardedVideoLoader {
    private RewardedVideoListener mRewardedVideoListener;
    /**
     * Empty until setUserId is called, and passed unchanged to the activity.
     */
    private String userId = "";
    /**
     * Type and amount stay empty and zero until a response with a rewarded video ad arrives. A
     * later response without one leaves the earlier values in place.
     */
    private String mType = "";
    private int mAmount = 0;

    public RewardedVideoLoaderImpl() {
        super(GarsaLixSDK.getGlobalContext());
    }

    @Override
    public void setRewardedVideoListener(RewardedVideoListener listener) {
        mRewardedVideoListener = listener;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void loadAd() {
        requestAd(AdFormatter.FORMATTER_REWARED_VIDEO);
    }

    @Override
    public void destroy() {
        // do nothing
    }

    @Override
    public void showRewardedVideo() {
        // Does nothing before a successful load, or when the response carries no rewarded video
        // ad.
        if (mAdResponse != null && mAdResponse.rewardedVideoAd != null) {
            RewardedVideoActivity.start(mContext, userId, mReqId, mAdUnitId, mAdResponse.rewardedVideoAd, mRewardedVideoListener);
        }
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public int getAmount() {
        return mAmount;
    }

    @Override
    protected void onRequestAdResponse(AdResponse adResp) {
        super.onRequestAdResponse(adResp);
        if (mAdResponse.rewardedVideoAd != null) {
            mType = mAdResponse.rewardedVideoAd.type;
            mAmount = mAdResponse.rewardedVideoAd.amount;
        }
        // The loaded callback fires even when the response has no rewarded video ad; in that case
        // showRewardedVideo will then do nothing.
        notifyRewardedVideoLoaded();
    }

    @Override
    protected void onRequestAdError(AdError error) {
        super.onRequestAdError(error);
        notifyRewardedVideoLoadError(error);
    }

    void notifyRewardedVideoLoaded() {
        if (mRewardedVideoListener != null) {
            mRewardedVideoListener.onRewaredVideoLoaded();
        }
    }

    void notifyRewardedVideoLoadError(AdError error) {
        if (mRewardedVideoListener != null) {
            mRewardedVideoListener.onRewaredVideoLoadError(error);
        }
    }
}
