/*
 * Loads banner ads. loadAd requests the banner format; a matching response becomes a view from
 * AdViewFactory, whose callbacks are wired to the base tracking hooks, and the view goes to the
 * banner listener. Request errors and thrown AdExceptions reach the listener through
 * onBannerLoadError. destroy marks the loader so later responses are ignored, and releases the
 * current view.
 */
package com.garsalix.sdk.mobileads.loader.impl;

import android.view.View;

import com.garsalix.sdk.mobileads.GarsaLixSDK;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.BannerAdLoader;
import com.garsalix.sdk.mobileads.model.AdFormatter;
import com.garsalix.sdk.mobileads.model.AdResponse;
import com.garsalix.sdk.mobileads.mraid.PlacementType;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;
import com.garsalix.sdk.mobileads.widget.ad.AdView;
import com.garsalix.sdk.mobileads.widget.ad.AdViewStateListener;
import com.garsalix.sdk.mobileads.widget.ad.RichMediaView;

public class BannerAdLoaderImpl extends BaseAdLoader implements BannerAdLoader {
    private BannerAdListener mListener;
    private AdView mAdView;
    /**
     * Set by destroy and never cleared, so any response that arrives afterwards is dropped with no
     * listener callback.
     */
    private boolean mDestroyed = false;

    public BannerAdLoaderImpl() {
        super(GarsaLixSDK.getGlobalContext());
    }

    @Override
    public void setBannerListener(BannerAdListener listener) {
        mListener = listener;
    }

    @Override
    public void loadAd() {
        requestAd(AdFormatter.FORMATTER_BANNER);
    }

    @Override
    protected void onRequestAdError(AdError error) {
        super.onRequestAdError(error);
        notifyLoadedError(error);
    }

    @Override
    protected void onRequestAdResponse(AdResponse adResponse) {
        // super stores the response and throws on a format mismatch. That exception, like an
        // AdViewFactory failure below, propagates to requestAd's listener, which passes it to
        // onRequestAdError.
        super.onRequestAdResponse(adResponse);

        if (mDestroyed) {
            return;
        }
        mAdView = AdViewFactory.createAdView(mContext, adResponse);
        // Rich media banners are given the inline placement; other view types are left as built.
        if(mAdView instanceof RichMediaView) {
            ((RichMediaView) mAdView).setPlaceType(PlacementType.INLINE);
        }
        mAdView.setViewLoadListener(new AdViewStateListener() {
            @Override
            public void onViewLoaded(View adView) {
                // ignore
            }

            @Override
            public void onViewLoadError(AdError adError) {
                // Destroys the view and marks the loader destroyed before reporting the error; the
                // banner listener gets no callback for this error.
                destroy();
                notifyBuildUIError(adError);
            }

            @Override
            public void onViewClicked(String clickUrl) {
                // The listener hears of the click before the tracking urls fire and the landing
                // page opens.
                notifyClicked();
                BannerAdLoaderImpl.this.onClicked(clickUrl);
            }

            @Override
            public void onViewExposed() {
                BannerAdLoaderImpl.this.onExposed();
            }
        });
        long start = System.currentTimeMillis();
        LoggerUtils.d(TAG, "AdView setAdResponse.cost time is:" + (System.currentTimeMillis() - start));
        start = System.currentTimeMillis();
        notifyOnLoaded(mAdView, adResponse);
        LoggerUtils.d(TAG, "notifyOnLoaded time is :" + (System.currentTimeMillis() - start));
    }

    @Override
    public void destroy() {
        super.destroy();
        mDestroyed = true;
        if(mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }

    private void notifyOnLoaded(AdView adView, AdResponse adResponse) {
        if (mListener != null) {
            mListener.onBannerLoaded(adView, extras(adResponse));
        }
    }

    private void notifyLoadedError(AdError error) {
        if (mListener != null) {
            mListener.onBannerLoadError(error);
        }
    }

    final void notifyClicked() {
        if (mListener != null) {
            mListener.onBannerClicked();
        }
    }
}
