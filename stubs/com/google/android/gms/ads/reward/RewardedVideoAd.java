// Stand-in for the Google Mobile Ads (AdMob) SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/** The rewarded video of the process (see MobileAds.getRewardedVideoAdInstance). */
public class RewardedVideoAd {
    /** The reward type the next loads fill with, or null for no fill; only tests set it. */
    public static String sFillRewardType;

    private RewardedVideoAdListener mListener;
    private String mRewardType;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        final String fill = sFillRewardType;
        new Handler(Looper.getMainLooper()).post(() -> {
            mRewardType = fill;
            if (fill != null) {
                mListener.onRewardedVideoAdLoaded();
            } else {
                mListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return mRewardType != null;
    }

    /** Plays the video to its end, after show returns: opened, started, rewarded (one unit), closed. */
    public void show() {
        final String type = mRewardType;
        mRewardType = null;
        new Handler(Looper.getMainLooper()).post(() -> play(type));
    }

    private void play(final String type) {
        mListener.onRewardedVideoAdOpened();
        mListener.onRewardedVideoStarted();
        mListener.onRewarded(new RewardItem() {
            public String getType() {
                return type;
            }

            public int getAmount() {
                return 1;
            }
        });
        mListener.onRewardedVideoAdClosed();
    }
}
