/*
 * Loads native ads as data rather than as views. A matching native response is tagged with the
 * request id and passed to the listener, and errors reach it through onNativeAdError. No destroy
 * override exists, so the base destroy applies.
 */
package com.garsalix.sdk.mobileads.loader.impl;

import com.garsalix.sdk.mobileads.GarsaLixSDK;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.NativeAdLoader;
import com.garsalix.sdk.mobileads.model.AdFormatter;
import com.garsalix.sdk.mobileads.model.AdResponse;
import com.garsalix.sdk.mobileads.model.NativeAd;

public class NativeAdLoaderImpl extends BaseAdLoader implements NativeAdLoader {
    private NativeAdListener mNativeAdListener;

    public NativeAdLoaderImpl() {
        super(GarsaLixSDK.getGlobalContext());
    }

    @Override
    public void setNativeAdListener(NativeAdListener listener) {
        mNativeAdListener = listener;
    }

    @Override
    public void loadAd() {
        requestAd(AdFormatter.FORMATTER_NATIVE);
    }

    private void notifyLoadSuccess(NativeAd adView, AdResponse response) {
        if (mNativeAdListener != null) {
            mNativeAdListener.onNativeAdLoaded(adView, extras(response));
        }
    }

    private void notifyLoadError(AdError error) {
        if (mNativeAdListener != null) {
            mNativeAdListener.onNativeAdError(error);
        }
    }

    @Override
    protected void onRequestAdResponse(AdResponse adResponse) {
        super.onRequestAdResponse(adResponse);
        // Tags the ad with this request's id. If the response carries no native ad, the listener
        // still gets onNativeAdLoaded, with a null ad.
        if(adResponse.nativeAd != null) {
            adResponse.nativeAd.setReqId(mReqId);
        }
        notifyLoadSuccess(adResponse.nativeAd, adResponse);
    }

    @Override
    protected void onRequestAdError(AdError error) {
        super.onRequestAdError(error);
        notifyLoadError(error);
    }
}
