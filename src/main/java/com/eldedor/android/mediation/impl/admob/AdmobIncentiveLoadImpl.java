/*
 * Requests an AdMob rewarded video for one placement and reports the outcome through the LoadImpl
 * callbacks onLoadFailed and onLoadSucceed. A static videoShowing flag blocks new requests while a
 * rewarded video is on screen. The material sets that flag when it shows the video and clears it
 * when the video closes. On success the shared RewardedVideoAd instance is wrapped in an
 * AdmobIncentiveMaterialImpl on the main thread, and that material then becomes the instance's
 * listener. Timeouts are not supported, so a load ends only through an AdMob callback or an
 * exception from loadAd.
 */
package com.eldedor.android.mediation.impl.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.IncentiveMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.MediationInitializer;

public class AdmobIncentiveLoadImpl extends LoadImpl {

    public AdmobIncentiveLoadImpl(int spaceId, String slot) {
        super(spaceId, slot);
    }

    /**
     * Static, so it is shared by every loader of this class; AdmobIncentiveMaterialImpl sets it in
     * show and clears it when the ad closes.
     */
    static boolean videoShowing = false;

    @Override
    public void requestMediation(Context context, int timeOutSec) {
        // While a rewarded video is showing, the request fails at once rather than reloading the
        // instance in use.
        if (videoShowing) {
            onLoadFailed("an admob video ad is showing now");
        } else {
            final RewardedVideoAd rewardedVideoAdInstance = MobileAds.getRewardedVideoAdInstance(context);
            // This listener serves only the load. Once loading succeeds, the new material replaces
            // it with itself, so playback events never reach this anonymous listener.
            rewardedVideoAdInstance.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLeftApplication() {
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    onLoadFailed(i);
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    // Success is posted to the main looper, matching what getLooper reports.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadSucceed(new AdmobIncentiveMaterialImpl(rewardedVideoAdInstance));
                        }
                    });
                }

                @Override
                public void onRewardedVideoAdOpened() {
                }

                @Override
                public void onRewardedVideoStarted() {
                }

                @Override
                public void onRewardedVideoAdClosed() {
                }

            });


            AdRequest.Builder builder = new AdRequest.Builder();

            // The test device is added only when an id was configured; an empty or null id is
            // skipped.
            if (!TextUtils.isEmpty(MediationInitializer.admobDeviceId)) {
                builder.addTestDevice(MediationInitializer.admobDeviceId);
            }

            try {
                // An exception thrown by loadAd is reported as a failure here. Errors reported
                // later arrive through onRewardedVideoAdFailedToLoad instead.
                rewardedVideoAdInstance.loadAd(mPlacement, builder.build());
            } catch (Exception e) {
                onLoadFailed(e);
            }
        }
    }

    @Override
    public IMaterialLoaderType getLoaderType() {
        return IncentiveMaterialLoaderType.admob;
    }

    @Override
    public int getSSPId() {
        return 4;
    }

    @Override
    public long getMaxTimeOutTime() {
        // Zero because supportTimeOut returns false, so no timeout is ever scheduled.
        return 0;
    }

    @Override
    public boolean supportTimeOut() {
        return false;
    }

    @Override
    public void onTimeOut() {
        // nothing to do, <supportTimeOut> returns false

    }

    @Override
    public Looper getLooper() {
        return Looper.getMainLooper();
    }
}
