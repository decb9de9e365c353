/*
 * Loads one Flurry native ad for the mediation layer. requestMediation opens a Flurry session,
 * builds a FlurryAdNative for the placement with test ads set from MediationInitializer, attaches
 * a fetch listener and starts the fetch. A fetched ad is wrapped by generateFlurryNativeAds and
 * passed to onLoadSucceed. A fetch error or an IllegalStateException during setup goes to
 * onLoadFailed, and then the native ad is destroyed and the session ended. notMetCondition puts
 * screen and keyguard checks ahead of the base class's own check, and this loader reports no
 * timeout support.
 */
package com.eldedor.android.mediation.impl.flurry;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.flurry.android.ads.FlurryAdTargeting;
import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.EmbeddedMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.MediationInitializer;

public class FlurryEmbeddedLoadImpl extends LoadImpl {

    /**
     * Set by requestMediation and read by the fetch listener's error path to destroy it; a second
     * request replaces the reference.
     */
    FlurryAdNative mFlurryAdNative;

    public FlurryEmbeddedLoadImpl(int sspId, String placementId) {
        super(sspId, placementId);
    }
    /**
     * Kept so the listener callbacks can end the Flurry session and build the material with the
     * same context that started the request.
     */
    Context mContext;
    @Override
    public void requestMediation(Context context, int timeout) {
        mContext = context;
        // Becomes true only once onStartSession has returned, so the catch block ends a session
        // only when one was actually opened.
        boolean sessionStarted = false;
        try {
            FlurryAgent.onStartSession(context);
            sessionStarted = true;
            mFlurryAdNative = new FlurryAdNative(context, mPlacement);
            FlurryAdTargeting adTargeting = new FlurryAdTargeting();
            adTargeting.setEnableTestAds(MediationInitializer.flurryTestAdEnabled);

            // The listener is attached before fetchAd so that the fetch result reaches it.
            mFlurryAdNative.setListener(getFlurryLoadListener());
            mFlurryAdNative.setTargeting(adTargeting);
            mFlurryAdNative.fetchAd();
        } catch (IllegalStateException e) {
            onLoadFailed(e);
            // Still null when the failure happened before or inside the FlurryAdNative
            // constructor.
            if (mFlurryAdNative != null) {
                mFlurryAdNative.destroy();
            }
            if (sessionStarted) {
                FlurryAgent.onEndSession(mContext);
            }
        }
    }

    @Override
    public IMaterialLoaderType getLoaderType() {
        return EmbeddedMaterialLoaderType.flurry;
    }

    @Override
    public int getSSPId() {
        // Fixed value, returned regardless of the sspId passed to the constructor.
        return 3;
    }

    @Override
    public void onTimeOut() {

    }

    @Override
    public long getMaxTimeOutTime() {
        // Returns 0, in line with supportTimeOut reporting no timeout support.
        return 0;
    }

    @Override
    public boolean supportTimeOut() {
        return false;
    }

    /**
     * Serves only the fetch phase, because generateFlurryNativeAds installs a different listener
     * on the same ad once the fetch succeeds.
     */
    private FlurryAdNativeListener getFlurryLoadListener() {
        return new FlurryAdNativeListener() {
            @Override
            public void onFetched(FlurryAdNative flurryAdNative) {
                // generateFlurryNativeAds returns null only when given a null ad.
                onLoadSucceed(generateFlurryNativeAds(flurryAdNative));
            }

            @Override
            public void onShowFullscreen(FlurryAdNative flurryAdNative) {
            }

            @Override
            public void onCloseFullscreen(FlurryAdNative flurryAdNative) {

            }

            @Override
            public void onAppExit(FlurryAdNative flurryAdNative) {
            }

            @Override
            public void onClicked(FlurryAdNative flurryAdNative) {
            }

            @Override
            public void onImpressionLogged(FlurryAdNative flurryAdNative) {

            }

            @Override
            public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType flurryAdErrorType,
                                int error) {
                // The error code is recorded under a fixed key before the failure is reported.
                recordErrorCode("FLURRY_ERROR_CODE_HADES", error);
                onLoadFailed(error);
                if (mFlurryAdNative != null) {
                    mFlurryAdNative.destroy();
                }
                // Ended without a check, because this callback can only follow a fetchAd call,
                // which comes after onStartSession has returned.
                FlurryAgent.onEndSession(mContext);
            }

            @Override
            public void onExpanded(FlurryAdNative flurryAdNative) {
            }

            @Override
            public void onCollapsed(FlurryAdNative flurryAdNative) {
            }
        };
    }

    /**
     * Builds a material bound to mContext and swaps the ad's listener for one that forwards
     * fullscreen show and close, click and impression events to it. Returns null for a null ad.
     */
    final FlurryEmbeddedMaterialImpl generateFlurryNativeAds(FlurryAdNative albumAdWrapper) {
        if (null == albumAdWrapper) {
            return null;
        }
        final FlurryEmbeddedMaterialImpl flurryNativeAds = new FlurryEmbeddedMaterialImpl(mContext, albumAdWrapper);
        // After this swap, errors the ad reports later reach the empty onError below rather than
        // the load-failure path.
        albumAdWrapper.setListener(new FlurryAdNativeListener() {
            @Override
            public void onFetched(FlurryAdNative flurryAdNative) {

            }

            @Override
            public void onShowFullscreen(FlurryAdNative flurryAdNative) {
                flurryNativeAds.onShowFullScreen();
            }

            @Override
            public void onCloseFullscreen(FlurryAdNative flurryAdNative) {
                flurryNativeAds.onCloseFullScreen();
            }

            @Override
            public void onAppExit(FlurryAdNative flurryAdNative) {

            }

            @Override
            public void onClicked(FlurryAdNative flurryAdNative) {
                flurryNativeAds.onClick();
            }

            @Override
            public void onImpressionLogged(FlurryAdNative flurryAdNative) {
                // A logged impression is reported to the material as onSSPShown.
                flurryNativeAds.onSSPShown();
            }

            @Override
            public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType flurryAdErrorType,
                                int i) {

            }

            @Override
            public void onExpanded(FlurryAdNative flurryAdNative) {

            }

            @Override
            public void onCollapsed(FlurryAdNative flurryAdNative) {

            }
        });
        return flurryNativeAds;
    }

    /**
     * Queries through MediationInitializer.hostContext, not mContext, and defaults to true when
     * the call throws, so a failed query counts as screen on.
     */
    private boolean isScreenOn() {
        PowerManager pm = (PowerManager) MediationInitializer.hostContext.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = true;
        try {
            isScreenOn = pm.isScreenOn();
        } catch (Exception e) {
        }

        return isScreenOn;
    }

    private boolean isKeyguardSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) MediationInitializer.hostContext.getSystemService(Context.KEYGUARD_SERVICE);
        // Below JELLY_BEAN the keyguard is not queried and the result stays true.
        boolean armet = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            armet = keyguardManager.isKeyguardSecure();
        }
        return armet;
    }

    private boolean isKeyguardLocked() {
        KeyguardManager km = (KeyguardManager) MediationInitializer.hostContext.getSystemService(Context.KEYGUARD_SERVICE);
        // Below JELLY_BEAN the result stays false, so the keyguard branch in notMetCondition can
        // never be taken there.
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            flag = km.isKeyguardLocked();
        }
        return flag;
    }

    /**
     * Checks in fixed order and returns the first reason found. With the screen off the result is
     * "screen_off" even if the keyguard is locked. With the screen on and a secure, locked
     * keyguard the result is "keyguard_locked". Otherwise the base class decides.
     */
    @Override
    public String notMetCondition() {
        String message;
        if ((!isScreenOn())) {
            message = "screen_off";
        } else if (isKeyguardSecure() && isKeyguardLocked()) {
            message = "keyguard_locked";
        } else {
            message = super.notMetCondition();
        }
        return message;
    }
}
