/*
 * Builds an AdMob AdView sized from the strip size, with the placement as its ad unit id. It wraps
 * the view in a strip material before loading it. The view's listener then reports success,
 * failure with a recorded error code, and clicks, all on that same material. Like the native
 * loader, it does not support timeouts.
 */
package com.eldedor.android.mediation.impl.admob;

import android.content.Context;
import android.text.TextUtils;

import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.api.StripSize;
import com.eldedor.android.mediation.impl.MediationInitializer;
import com.eldedor.android.mediation.impl.StripLoadImpl;
import com.eldedor.android.mediation.impl.StripMaterialLoaderType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Loads an AdMob banner (a 300x250 rectangle for that strip size, else a 320x50 banner) for
 * AdmobStripMaterialImpl.
 */
public class AdmobStripLoadImpl extends StripLoadImpl {

    public AdmobStripLoadImpl(int spaceId, String slot, StripSize stripSize) {
        super(spaceId, slot, stripSize);
    }

    @Override
    public void requestMediation(Context context, int timeOutSec) {
        final AdView adView = new AdView(context);
        // Only STRIP_300x250 gets the medium rectangle. Any other size, null included, gets the
        // standard banner, because equals is called on the constant rather than on mStripSize.
        adView.setAdSize(StripSize.STRIP_300x250.equals(mStripSize) ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
        adView.setAdUnitId(mPlacement);
        // The material is created before the request, so the listener can hand this same object to
        // onLoadSucceed and send clicks to it.
        final AdmobStripMaterialImpl material = new AdmobStripMaterialImpl(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                onLoadSucceed(material);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is recorded under a fixed key, then the failure goes to the base
                // loader.
                recordErrorCode("ADMOB_ERROR_CODE_HADES", errorCode);
                onLoadFailed(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                material.onClick();
            }
        });
        // The listener is attached before loadAd is called, so no callback from this load can
        // arrive before it is in place.
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!TextUtils.isEmpty(MediationInitializer.admobDeviceId)) {
            builder.addTestDevice(MediationInitializer.admobDeviceId);
        }
        adView.loadAd(builder.build());
    }

    @Override
    public IMaterialLoaderType getLoaderType() {
        return StripMaterialLoaderType.admob;
    }

    @Override
    public int getSSPId() {
        return 4;
    }

    @Override
    public long getMaxTimeOutTime() {
        return 0;
    }

    /**
     * Timeouts are not supported, so the maximum timeout is 0 and onTimeOut does nothing.
     */
    @Override
    public boolean supportTimeOut() {
        return false;
    }

    @Override
    public void onTimeOut() {
    }
}
