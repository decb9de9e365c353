/*
 * Hosts a VideoView for a VAST ad and, when the ad asks for it, replaces the video with a
 * companion ad after playback completes. Data set through setAdData is passed to the video view at
 * render, and the video's errors and clicks are forwarded outward from there. The companion
 * appears in a web view that loads a template page. That page is then filled by calling its
 * JavaScript functions with escaped values. Unlike the other views, destroy releases the video and
 * web views at once.
 */
package com.garsalix.sdk.mobileads.widget.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.model.VastAd;
import com.garsalix.sdk.mobileads.player.AbstractPlayerListener;
import com.garsalix.sdk.mobileads.utils.BeaconSender;
import com.garsalix.sdk.mobileads.utils.DensityUtils;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;
import com.garsalix.sdk.mobileads.widget.html.AdWebView;

public class VideoContainerView extends AdView<VastAd> {
    private VideoView mVideoView;
    VastAd mVastAd;
    AdWebView mAdWebView;

    public VideoContainerView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x33333333);
        mVideoView = new VideoView(getContext());
    }

    @Override
    public void setAdData(VastAd vastAd) {
        setVideoData(vastAd);
    }

    /**
     * Loaded is reported as soon as data arrives, before render; the video's own load callback is
     * ignored in render.
     */
    private void setVideoData(VastAd vastAd) {
        mVastAd = vastAd;
        notifyViewLoaded();
        mVideoView.addPlayerListener(mCompanionListener);
    }

    // One listener for every setAdData call, so that the player ignores the repeat.
    private final AbstractPlayerListener mCompanionListener = new AbstractPlayerListener() {
        @Override
        public void onVideoComplete() {
            super.onVideoComplete();
            if (mVastAd.showCompanionOnComplete) {
                checkCompanionAd();
            }
        }
    };

    final void checkCompanionAd() {
        // Shown only when the ad has a companion and the video view is still a direct child of
        // this container.
        if (mVastAd.companionAd != null && mVideoView.getParent() == VideoContainerView.this) {
            if (mVideoView != null) {
                mVideoView.setVisibility(GONE);
            }
            initAdWebView();
            // addView without parameters attaches default FrameLayout parameters. The layout
            // runnable reads and resizes those parameters, so it must run after this line.
            VideoContainerView.this.addView(mAdWebView);
            updateCompanionAdLayout.run();
            // One beacon per tracking URL, sent each time the companion is shown.
            if (mVastAd.companionAd.trackingUrls != null) {
                for (String trackingUrl : mVastAd.companionAd.trackingUrls) {
                    BeaconSender.send(trackingUrl, null);
                }
            }
        }
    }

    private void initAdWebView() {
        mAdWebView = new AdWebView(getContext());
        mAdWebView.getSettings().setJavaScriptEnabled(true);
        mAdWebView.setVerticalScrollBarEnabled(false);
        mAdWebView.setHorizontalScrollBarEnabled(false);
        mAdWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The template must finish loading before its JavaScript functions can be called.
                loadResource(view, mVastAd.companionAd);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation from the companion page is reported as a click and blocked from
                // loading in the web view.
                notifyViewClicked(url);
                return true;
            }
        });
        mAdWebView.loadUrl("http://companion.example/ad/companionAds.html");
    }

    private Runnable updateCompanionAdLayout = new Runnable() {
        @Override
        public void run() {
            if (mAdWebView != null) {
                int adWidth = DensityUtils.dpToPx(getContext(), mVastAd.companionAd.width);
                int adHeight = DensityUtils.dpToPx(getContext(), mVastAd.companionAd.height);
                LayoutParams layoutParams = (LayoutParams) mAdWebView.getLayoutParams();
                layoutParams.width = adWidth;
                layoutParams.height = adHeight;
                mAdWebView.setLayoutParams(layoutParams);
            }
        }
    };

    final void loadResource(WebView webView, VastAd.CompanionAd data) {
        // An image MIME type comes first, then a JavaScript resource type. HTML and then iframe
        // content apply only if resourceType is empty or neither matches. If none of these is set,
        // nothing is loaded.
        if (!TextUtils.isEmpty(data.resourceType)) {
            if (data.mimeType.toLowerCase().startsWith("image/")) {
                webView.loadUrl(String.format(
                        "javascript:setImageStaticResource('%s','%s')",
                        escapeJsString(data.resourceType), escapeJsString(data.resourceUrl)
                ));
                return;
            } else if (data.resourceType.toLowerCase().equals("application/x-javascript")) {
                webView.loadUrl(String.format(
                        "javascript:setJavascriptStaticResource('%s','%s')",
                        escapeJsString(data.resourceType), escapeJsString(data.resourceUrl)
                ));
                return;
            }
        }
        if (!TextUtils.isEmpty(data.htmlResource)) {
            webView.loadUrl(String.format(
                    "javascript:setHTMLResource('%s')",
                    escapeJsString(data.htmlResource)
            ));
        } else {
            if (!TextUtils.isEmpty(data.iframeResource)) {
                webView.loadUrl(String.format(
                        "javascript:setIFrameResource('%s')",
                        escapeJsString(data.iframeResource)
                ));
            }
        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == ',' || c == '.' || c == '_' || c == ':' || c == '/' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    public void destroy() {
        // Runs at once, not after DESTROY_DELAY. The video view is released first, and any failure
        // is only printed when debug logging is enabled.
        if (mVideoView != null) {
            try {
                mVideoView.destroy();
            } catch (Throwable err) {
                if (LoggerUtils.isDebugEnable()) {
                    err.printStackTrace();
                }
            }
            mVideoView = null;
        }
        if (mAdWebView != null) {
            mAdWebView.stopLoading();
            mAdWebView.destroy();
            mAdWebView = null;
        }
    }

    @Override
    protected void render() {
        // Load and exposure events from the video are dropped here; only errors and clicks are
        // forwarded.
        mVideoView.setViewLoadListener(new AdViewStateListener() {
            @Override
            public void onViewLoaded(View adView) {
            }

            @Override
            public void onViewLoadError(AdError error) {
                notifyViewLoadError(error);
            }

            @Override
            public void onViewClicked(String clickThroughUrl) {
                notifyViewClicked(clickThroughUrl);
            }

            @Override
            public void onViewExposed() {
                //no-op
            }
        });
        if (mVastAd != null) {
            mVideoView.setAdData(mVastAd);
        }
        mVideoView.bindVideoContainer(VideoContainerView.this);
        if (mWithAdLabel) {
            // The label waits 300 ms here, against 1000 ms in the HTML views.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    appendAdLabel();
                }
            }, 300);
        }
        checkDeepLink(mVastAd.deepLink);
    }

    public VideoView getVideoAdView() {
        // After destroy this returns a new, unattached VideoView rather than null.
        return mVideoView == null ? new VideoView(getContext()) : mVideoView;
    }
}
