/*
 * Wraps a loaded AdMob rewarded video and registers itself as the ad's listener, so AdMob events
 * turn into base-class callbacks. An opened ad reports onSSPShown, leaving the app reports
 * onClick, and a reward reports onRewarded. Closing reports onDismiss when no reward came, then
 * onClose. It also keeps AdmobIncentiveLoadImpl.videoShowing set from a successful show until the
 * ad closes.
 */
package com.eldedor.android.mediation.impl.admob;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.eldedor.android.mediation.impl.IncentiveMaterialImpl;

class AdmobIncentiveMaterialImpl extends IncentiveMaterialImpl implements RewardedVideoAdListener {
    private RewardedVideoAd mAd;

    public AdmobIncentiveMaterialImpl(RewardedVideoAd ad) {
        mAd = ad;
        // Replaces the loader's listener, so every later playback event reaches this material.
        mAd.setRewardedVideoAdListener(this);
    }

    @Override
    public int getMaterialType() {
        return 33;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean show(Context context) {
        boolean shown = false;
        // Shows only a loaded ad. Otherwise it returns false and leaves videoShowing untouched.
        if (mAd.isLoaded()) {
            mAd.show();
            shown = true;
            AdmobIncentiveLoadImpl.videoShowing = true;
        }

        return shown;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        onClick();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    private boolean mRewarded = false;

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Set before forwarding the reward, so that onRewardedVideoAdClosed does not also report a
        // dismissal.
        mRewarded = true;
        if (rewardItem != null) {
            onRewarded(rewardItem.getAmount(), rewardItem.getType());
        } else {
            // A null reward item is forwarded as an amount of 0.0 with an empty type.
            onRewarded(0.0f, "");
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {
        onSSPShown();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing without a reward counts as a dismissal. The shared flag is cleared before
        // onClose, so new rewarded requests are accepted again.
        if (!mRewarded) {
            onDismiss();
        }
        AdmobIncentiveLoadImpl.videoShowing = false;
        onClose();
    }
}
