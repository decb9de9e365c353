/*
 * Loads a Facebook interstitial for the popup mediation slot. requestMediation creates the
 * InterstitialAd for mPlacement with a listener that reports errors, or on load wraps the ad with
 * generateFBAds and reports success. generateFBAds then installs a listener that sends click,
 * display and dismiss events to the material. onTimeOut detaches and destroys the pending ad, and
 * startCTAActivity redirects the SDK's ad activity to FacebookPopupActivity.
 */
package com.eldedor.android.mediation.impl.facebook;

import android.content.Context;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.PopupMaterialLoaderType;

public class FacebookPopupLoadImpl extends LoadImpl {
    private static final long FB_MAX_LOAD_TIME = 10 * 1000;

    public FacebookPopupLoadImpl(int index, String ssp) {
        super(index, ssp);
    }

    /**
     * Current interstitial: replaced by each request, cleared on error, and shared with the
     * material built by generateFBAds.
     */
    InterstitialAd mAds;

    @Override
    public void requestMediation(Context context, int capacity) {
        mAds = new InterstitialAd(context, mPlacement);
        mAds.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Destroys and clears the ad only when the callback belongs to the current one, so
                // an older ad's error leaves a newer request alone, while the failure is reported
                // either way.
                if(ad == mAds){
                    if(mAds != null){
                        mAds.destroy();
                        mAds = null;
                    }
                }
                if (adError != null) {
                    onLoadFailed(adError.getErrorCode(), adError.getErrorMessage());
                    // The error code is also recorded under a fixed key after the failure is
                    // reported.
                    recordErrorCode("FACEBOOK_ERROR_CODE_HADES", adError.getErrorCode());
                } else {
                    onLoadFailed("");
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Null means the ad was not actually loaded, which is reported as a failure.
                FacebookPopupMaterialImpl generateFacebookPopupAd = generateFBAds();
                if (generateFacebookPopupAd != null) {
                    onLoadSucceed(generateFacebookPopupAd);
                } else {
                    onLoadFailed("returned facebook interstitial ad is not loaded yet");
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        mAds.loadAd();
    }

    @Override
    public IMaterialLoaderType getLoaderType() {
        return PopupMaterialLoaderType.facebook;
    }

    @Override
    public int getSSPId() {
        return 2;
    }

    @Override
    public void onTimeOut() {
        // The listener is removed before destroying, so no load or error report follows the
        // timeout.
        mAds.setAdListener(null);
        mAds.destroy();
    }

    @Override
    public long getMaxTimeOutTime() {
        return FB_MAX_LOAD_TIME;
    }

    @Override
    public boolean supportTimeOut() {
        return true;
    }

    final FacebookPopupMaterialImpl generateFBAds() {
        final FacebookPopupMaterialImpl impl;
        // Checks the field, not the callback's ad, so it wraps whichever interstitial is current.
        if (mAds != null && mAds.isAdLoaded()) {
            impl = new FacebookPopupMaterialImpl(mAds);
            // Clicks go to onClick, display to onSSPShown and dismissal to onClose, while
            // impression logging is ignored.
            mAds.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {
                    impl.onClick();
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    impl.onSSPShown();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    impl.onClose();
                }
            });
        } else {
            impl = null;
        }
        return impl;
    }

    @Override
    public void startCTAActivity(Context context, Intent action) {
        // Only intents aimed at AudienceNetworkActivity change: non-browser views go to
        // FacebookPopupActivity through the application context, and every such intent gets
        // new-task and multiple-task flags, which an activity started from a non-activity context
        // needs.
        if (action.getComponent() != null && action.getComponent().getClassName().equals(AudienceNetworkActivity.class.getName())) {
            if (!"BROWSER".equals(action.getStringExtra("viewType"))) {
                action.setClass(context.getApplicationContext(), FacebookPopupActivity.class);
            }
            action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            action.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        super.startCTAActivity(context, action);
    }
}
