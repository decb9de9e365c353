/*
 * Loads a MoPub banner as a strip material. requestMediation first starts AppMonet once per
 * process when it is available, an app id is configured and the strip size is null or 300x250. It
 * then creates a MoPubView with autorefresh off, attaches a load listener and calls loadAd. After
 * a load it waits 600 ms, finds the WebView inside the banner, sizes the view in pixels and hands
 * a paused MopubStripMaterialImpl to onLoadSucceed. A missing WebView or a MoPub failure destroys
 * the view and reports the failure instead.
 */
package com.eldedor.android.mediation.impl.mopub;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.api.StripSize;
import com.eldedor.android.mediation.impl.MediationInitializer;
import com.eldedor.android.mediation.impl.StripLoadImpl;
import com.eldedor.android.mediation.impl.StripMaterialLoaderType;
import com.eldedor.android.mediation.impl.Utility;
import com.monet.bidder.AppMonet;
import com.monet.bidder.AppMonetConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import daltedex.eldedor.android.mediation.impl.R;

public class MopubStripLoadImpl extends StripLoadImpl {

    /**
     * Ten seconds in milliseconds, returned by getMaxTimeOutTime.
     */
    private static final long MOPUB_MAX_LOAD_TIME = 10 * 1000L;
    /**
     * Static, so it is shared by every instance in the process.
     */
    private static boolean appmonetInitialized = false;

    public MopubStripLoadImpl(int sspId, String placementId, StripSize stripSize) {
        super(sspId, placementId, stripSize);
    }

    @Override
    public void requestMediation(Context context, int timeout) {
        // A null strip size counts the same as 300x250 for AppMonet setup.
        if (!appmonetInitialized && Utility.isAppMonetAvailable() && (mStripSize == null || StripSize.STRIP_300x250.equals(mStripSize))) {
            String appmonetAppId = MediationInitializer.appMonetId;
            if (!TextUtils.isEmpty(appmonetAppId)) {
                AppMonetConfiguration config = new AppMonetConfiguration.Builder()
                        .applicationId(appmonetAppId)
                        .disableBannerListener(true)
                        .build();
                try {
                    AppMonet.init(context.getApplicationContext(), config);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Set even when AppMonet.init throws, so initialization is attempted at most once
                // per process. It stays false only while the app id is empty.
                appmonetInitialized = true;
            }
        }
        MoPubView mMoPubView;
        try {
            // A failure to construct the view is reported, and the method returns before any
            // listener is attached.
            mMoPubView = new MoPubView(context);
        } catch (Exception e) {
            onLoadFailed(e);
            return;
        }
        // Autorefresh stays off while loading; the material's resume turns it back on.
        mMoPubView.setAutorefreshEnabled(false);
        // The pixel size of one dp in the host resources, used to turn the ad width and height
        // into pixels. If it resolves to 2.0 and the ad is 320x50, the view gets a minimum of
        // 640x100 px and a height of 100.
        final float dimension = MediationInitializer.hostContext.getResources().getDimension(R.dimen.one_dp);
        mMoPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView view) {
                // Handler bound to the looper of the thread that delivers this callback.
                Handler handler = new Handler();
                // The WebView is searched for 600 ms after the load callback rather than at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WebView webView = findWebView(mMoPubView);
                        if (webView == null) {
                            onLoadFailed("empty mopub view");
                            // The listener is cleared before destroy so that the failed view sends
                            // no further callbacks.
                            mMoPubView.setBannerAdListener(null);
                            mMoPubView.destroy();
                        } else {
                            webView.setDrawingCacheEnabled(true);
                            float width = dimension * mMoPubView.getAdWidth();
                            float height = dimension * mMoPubView.getAdHeight();
                            mMoPubView.setMinimumHeight((int) height);
                            mMoPubView.setMinimumWidth((int) width);
                            // Width fills the parent; height is fixed to the scaled ad height.
                            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
                            mMoPubView.setLayoutParams(lp);
                            // The material's constructor installs its own banner listener, which
                            // replaces this one from now on.
                            onLoadSucceed(createMoPubBannerNativeAds(mMoPubView, webView));
                        }
                    }
                }, 600);
            }

            @Override
            public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
                // A null error code is reported as an empty message.
                String msg = moPubErrorCode != null ? moPubErrorCode.toString() : "";
                onLoadFailed(msg);
                moPubView.setBannerAdListener(null);
                moPubView.destroy();
            }

            @Override
            public void onBannerClicked(MoPubView moPubView) {

            }

            @Override
            public void onBannerExpanded(MoPubView moPubView) {

            }

            @Override
            public void onBannerCollapsed(MoPubView moPubView) {

            }
        });
        mMoPubView.setAdUnitId(mPlacement);
        try {
            mMoPubView.loadAd();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onLoadFailed(e);
        }
    }

    /**
     * Depth-first search in child index order that returns the first WebView found, or null when
     * there is none. For FrameLayout[TextView, LinearLayout[WebView]] it descends into the
     * LinearLayout and returns its WebView.
     */
    final WebView findWebView(ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i ++) {
            View tmp = view.getChildAt(i);
            if (tmp instanceof WebView) {
                return (WebView) tmp;
            } else if (tmp instanceof ViewGroup) {
                WebView webView = findWebView((ViewGroup) tmp);
                if (webView != null) {
                    return webView;
                }
            }
        }
        return null;
    }

    @Override
    public IMaterialLoaderType getLoaderType() {
        return StripMaterialLoaderType.mopub;
    }

    @Override
    public int getSSPId() {
        // Fixed value, returned regardless of the sspId passed to the constructor.
        return 5;
    }

    @Override
    public boolean refreshSupported() {
        return true;
    }

    @Override
    public void onTimeOut() {

    }

    @Override
    public long getMaxTimeOutTime() {
        return MOPUB_MAX_LOAD_TIME;
    }

    @Override
    public boolean supportTimeOut() {
        return true;
    }

    /**
     * Paused right away, so autorefresh stays off and the WebView stays paused until addStrip
     * calls resume.
     */
    final MopubStripMaterialImpl createMoPubBannerNativeAds(MoPubView moPubView, WebView webView) {
        MopubStripMaterialImpl banner = new MopubStripMaterialImpl(moPubView, webView);
        banner.pause();
        return banner;
    }
}
