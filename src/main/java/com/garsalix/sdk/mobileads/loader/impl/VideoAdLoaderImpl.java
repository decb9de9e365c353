/*
 * Loads a video ad and builds the view that plays it. When a response arrives and the loader has
 * not been destroyed, it creates a VideoContainerView through AdViewFactory, attaches a state
 * listener and feeds the view the VAST data. The view's callbacks then drive the loaded, error and
 * click notifications to the caller. destroy marks the loader so that late responses build
 * nothing, and it releases any view already built.
 */
package com.garsalix.sdk.mobileads.loader.impl;

import android.view.View;

import com.garsalix.sdk.mobileads.GarsaLixSDK;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.VideoAdLoader;
import com.garsalix.sdk.mobileads.model.AdFormatter;
import com.garsalix.sdk.mobileads.model.AdResponse;
import com.garsalix.sdk.mobileads.widget.ad.AdViewStateListener;
import com.garsalix.sdk.mobileads.widget.ad.VideoContainerView;

public class VideoAdLoaderImpl extends BaseAdLoader implements VideoAdLoader {
    private VideoAdListener mVideoAdListener;
    VideoContainerView mVideoView;
    /**
     * Once set to true it stays true. It is checked only when a response arrives.
     */
    private boolean mDestroyed = false;

    public VideoAdLoaderImpl() {
        super(GarsaLixSDK.getGlobalContext());
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {
        mVideoAdListener = listener;
    }

    @Override
    public void loadAd() {
        requestAd(AdFormatter.FORMATTER_VIDEO);
    }

    @Override
    protected void onRequestAdResponse(final AdResponse adResp) {
        super.onRequestAdResponse(adResp);
        if (!mDestroyed) {
            // The cast assumes the factory returns a VideoContainerView for a video response.
            mVideoView = (VideoContainerView) AdViewFactory.createAdView(mContext, adResp);
            // The listener is attached before setAdData, so callbacks raised while the data loads
            // reach it.
            mVideoView.setViewLoadListener(new AdViewStateListener() {

                @Override
                public void onViewLoaded(View view) {
                    notifyVideoViewLoadSuccess(mVideoView, adResp);
                }

                @Override
                public void onViewLoadError(AdError error) {
                    // The caller is told about the UI error first. The loader then destroys
                    // itself, which marks it destroyed and releases the view.
                    notifyBuildUIError(error);
                    destroy();
                }

                @Override
                public void onViewClicked(String url) {
                    // The base loader's onClicked handling runs before the caller hears about the
                    // click.
                    onClicked(url);
                    notifyClicked();
                }

                @Override
                public void onViewExposed() {
                    onExposed();
                }
            });
            mVideoView.setAdData(adResp.vastAd);
        }
    }

    @Override
    protected void onRequestAdError(AdError error) {
        super.onRequestAdError(error);
        notifyLoadError(error);
    }

    @Override
    public void destroy() {
        super.destroy();
        mDestroyed = true;
        // The field is null if no view was built or destroy already ran, so repeated calls skip
        // this block.
        if (mVideoView != null) {
            mVideoView.destroy();
            mVideoView = null;
        }
    }

    final void notifyVideoViewLoadSuccess(VideoContainerView videoView, AdResponse adResponse) {
        if (mVideoAdListener != null) {
            mVideoAdListener.onVideoAdLoaded(videoView, extras(adResponse));
        }
    }

    private void notifyLoadError(AdError error) {
        if (mVideoAdListener != null) {
            mVideoAdListener.onVideoAdError(error);
        }
    }

    final void notifyClicked() {
        if (mVideoAdListener != null) {
            mVideoAdListener.onVideoClicked();
        }
    }
}
