/*
 * Loads interstitial ads and shows them in a separate activity. loadAd requests the interstitial
 * format. A matching response becomes a view from AdViewFactory, whose callbacks feed the base
 * click and exposure tracking, and the listener gets onInterstitialLoaded with extras only,
 * because the view stays inside this loader. show hands the stored view, this loader and the
 * listener to a portrait or landscape activity; close finishes the activity set through
 * setActivity, and destroy releases the view.
 */
package com.garsalix.sdk.mobileads.loader.impl;

import android.app.Activity;
import android.view.View;

import com.garsalix.sdk.mobileads.GarsaLixSDK;
import com.garsalix.sdk.mobileads.activity.InterstitialLandscapeActivity;
import com.garsalix.sdk.mobileads.activity.InterstitialPortraitActivity;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.InterstitialAdLoader;
import com.garsalix.sdk.mobileads.model.AdFormatter;
import com.garsalix.sdk.mobileads.model.AdResponse;
import com.garsalix.sdk.mobileads.mraid.PlacementType;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;
import com.garsalix.sdk.mobileads.widget.ad.AdView;
import com.garsalix.sdk.mobileads.widget.ad.AdViewStateListener;
import com.garsalix.sdk.mobileads.widget.ad.RichMediaView;

public class InterstitialAdLoaderImpl extends BaseAdLoader implements InterstitialAdLoader {
    private AdView mAdView;
    private InterstitialAdListener mListener;
    /**
     * Supplied through setActivity and finished by close, which clears it so that a repeat close
     * does nothing.
     */
    private Activity mActivity;
    private boolean mDestroyed = false;


    public InterstitialAdLoaderImpl() {
        super(GarsaLixSDK.getGlobalContext());
    }

    @Override
    public void setInterstitialListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void loadAd() {
        requestAd(AdFormatter.FORMATTER_INTERSTITIAL);
    }

    @Override
    protected void onRequestAdResponse(AdResponse adResponse) {
        super.onRequestAdResponse(adResponse);

        // A response that arrives after destroy is dropped with no listener callback.
        if (mDestroyed) {
            return;
        }
        mAdView = AdViewFactory.createAdView(mContext, adResponse);
        // Rich media interstitials are given the interstitial placement; other view types are left
        // as built.
        if(mAdView!= null && mAdView instanceof RichMediaView) {
            ((RichMediaView) mAdView).setPlaceType(PlacementType.INTERSTITIAL);
        }
        mAdView.setViewLoadListener(new AdViewStateListener() {
            @Override
            public void onViewClicked(String clickUrl) {
                // Here tracking and the landing page come before the listener's click callback,
                // the reverse of the banner loader's order.
                InterstitialAdLoaderImpl.this.onClicked(clickUrl);
                notifyClicked();
            }

            @Override
            public void onViewExposed() {
                InterstitialAdLoaderImpl.this.onExposed();
            }

            @Override
            public void onViewLoaded(View adView) {
                //ignore
            }

            @Override
            public void onViewLoadError(AdError adError) {
                // Reports the error under mReqId before destroy calls TrackerManager.remove for
                // that id; the listener is not told about this error.
                notifyBuildUIError(adError);
                destroy();
            }
        });

        notifyLoadSuccess(adResponse);
    }

    @Override
    protected void onRequestAdError(AdError error) {
        super.onRequestAdError(error);
        notifyLoadError(error);
    }

    @Override
    public void show() {
        // Video (vast) ads always use the portrait activity; otherwise the declared size decides,
        // so 480x320 goes landscape while 320x480 or a square 300x300 goes portrait.
        if (mAdResponse != null) {
            if(mAdResponse.vastAd != null) {
                InterstitialPortraitActivity.start(GarsaLixSDK.getGlobalContext(), mAdView, this, mListener);
            } else if (mAdResponse.property.width > mAdResponse.property.height) {
                InterstitialLandscapeActivity.start(GarsaLixSDK.getGlobalContext(), mAdView, this, mListener);
            } else {
                InterstitialPortraitActivity.start(GarsaLixSDK.getGlobalContext(), mAdView, this, mListener);
            }
        } else if(LoggerUtils.isDebugEnable()) {
            throw new RuntimeException("Please call this method when onInterstitialLoaded called.");
        }
    }

    @Override
    public void close() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            mActivity = null;
        }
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

    private void notifyLoadSuccess(AdResponse adResponse) {
        if (mListener != null) {
            mListener.onInterstitialLoaded(extras(adResponse));
        }
    }

    private void notifyLoadError(AdError error) {
        if (mListener != null) {
            mListener.onInterstitialLoadError(error);
        }
    }

    final void notifyClicked() {
        if (mListener != null) {
            mListener.onInterstitialClicked();
        }
    }
}
