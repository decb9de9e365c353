/*
 * Loads an AdMob interstitial for the placement and, once it is loaded, hands it to the mediation
 * layer as an AdmobPopupMaterialImpl. requestMediation installs a load listener. On success,
 * generateAdmobAds swaps in a second listener that routes open, click and close events to the new
 * material. The two activity overrides send intents aimed at AdMob's AdActivity to local activity
 * classes, with space, placement and loader name attached; other intents go to the base class.
 * Timeouts are not supported.
 */
package com.eldedor.android.mediation.impl.admob;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.MediationInitializer;
import com.eldedor.android.mediation.impl.PopupMaterialLoaderType;

public class AdmobPopupLoadImpl extends LoadImpl {

    /**
     * Set by requestMediation and cleared on load failure. generateAdmobAds yields null while it
     * is null or not loaded.
     */
    InterstitialAd mAds;

    public AdmobPopupLoadImpl(int spaceId, String slot) {
        super(spaceId, slot);
    }

    @Override
    public void requestMediation(Context context, int timeOutSec) {
        // The application context is used, so the interstitial is tied to the application rather
        // than to the caller's context.
        context = context.getApplicationContext();
        mAds = new InterstitialAd(context);
        mAds.setAdUnitId(mPlacement);
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!TextUtils.isEmpty(MediationInitializer.admobDeviceId)) {
            builder.addTestDevice(MediationInitializer.admobDeviceId);
        }
        AdRequest request = builder.build();
        mAds.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mAds = null;
                // The AdMob error code is recorded under this key before the failure is reported.
                recordErrorCode("ADMOB_ERROR_CODE_HADES", errorCode);
                onLoadFailed(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // If the ad is no longer present or not loaded at this point, the load is reported
                // as failed with a message instead.
                AdmobPopupMaterialImpl popup = generateAdmobAds();
                if (popup != null) {
                    onLoadSucceed(popup);
                } else {
                    onLoadFailed("not loaded");
                }

            }
        });
        // An exception from loadAd is logged and reported as a load failure; asynchronous errors
        // come through onAdFailedToLoad.
        try {
            mAds.loadAd(request);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onLoadFailed(e);
        }
    }

    @Override
    public IMaterialLoaderType getLoaderType() {
        return PopupMaterialLoaderType.admob;
    }

    @Override
    public int getSSPId() {
        return 4;
    }

    @Override
    public long getMaxTimeOutTime() {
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

    /**
     * Wraps the loaded interstitial and replaces the load listener with one that forwards close,
     * click and open events to the material, so load callbacks no longer reach this loader.
     * Returns null when there is no loaded ad.
     */
    final AdmobPopupMaterialImpl generateAdmobAds() {
        AdmobPopupMaterialImpl impl;
        if (mAds != null && mAds.isLoaded()) {
            impl = new AdmobPopupMaterialImpl(mAds);
            mAds.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    impl.onClose();
                }

                @Override
                public void onAdLeftApplication() {
                    impl.onClick();
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    impl.onSSPShown();
                }
            });
        } else {
            impl = null;
        }
        return impl;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startCTAActivity(Context context, Intent intent) {
        // Only intents whose component is AdMob's AdActivity are redirected to
        // AdmobAdActivityBase, carrying space, placement and loader name as extras. All other
        // intents keep the base behaviour.
        if (intent.getComponent() != null && intent.getComponent().getClassName().equals(AdActivity.class.getName())) {
            intent.setClass(context.getApplicationContext(), AdmobAdActivityBase.class);
            AdmobAdActivityBase.setBaseExtra(intent, mMediationSpace, mPlacement, getLoaderType().getName());
            context.startActivity(intent);
        } else {
            super.startCTAActivity(context, intent);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startBrowserRedirectActivity(Context context, Intent intent) {
        if (intent.getComponent() != null && intent.getComponent().getClassName() != null && intent.getComponent().getClassName().equals(AdActivity.class.getName())) {
            intent.setClass(context.getApplicationContext(), AdmobAdActivity.class);
            // The redirect setting is passed through a static field, set before the activity is
            // started.
            AdmobAdActivity.sBrowserRedirect = mBrowserRedirect;
            AdmobAdActivity.setBaseExtra(intent, mMediationSpace, mPlacement, getLoaderType().getName());
            context.startActivity(intent);
        } else {
            super.startBrowserRedirectActivity(context, intent);
        }
    }
}
