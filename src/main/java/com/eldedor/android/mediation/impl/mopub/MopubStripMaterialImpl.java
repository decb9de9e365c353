/*
 * Wraps a loaded MoPub banner and its WebView as a strip material. The constructor replaces the
 * banner listener so that later loads and failures call onStripLoaded or onStripFailed and
 * complete a pending forceRefresh, and clicks call onClick. addStrip moves the banner into a
 * container and calls resume. resume turns autorefresh on, resumes the WebView on the main handler
 * and schedules a blank-view check one second later. pause undoes the resume, and destroy sets
 * mDestroyed, which the delayed check reads. Banners that hold an AppMonet view skip the WebView
 * handling and the blank check.
 */
package com.eldedor.android.mediation.impl.mopub;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldedor.android.mediation.impl.IForceRefreshListener;
import com.eldedor.android.mediation.impl.SamplingUtil;
import com.eldedor.android.mediation.impl.StripMaterialImpl;
import com.eldedor.android.mediation.impl.Utility;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.concurrent.TimeUnit;

class MopubStripMaterialImpl extends StripMaterialImpl {
    /**
     * Grid step in pixels used by blankWebView.
     */
    private static final int WEBVIEW_SAMPLE = 25;
    MoPubView mMoPubView;
    /**
     * Set by destroy; the delayed check reads it, so a check that is already queued does nothing
     * after destroy.
     */
    boolean mDestroyed = false;
    WebView mWebView;
    /**
     * Set by forceRefresh and called back on the next load or failure; destroy clears it.
     */
    IForceRefreshListener mForceRefreshListener;

    MopubStripMaterialImpl(MoPubView moPubView, WebView webView) {
        mMoPubView = moPubView;
        mWebView = webView;
        mMoPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView moPubView) {
                onStripLoaded();
                // The refresh counts as complete whether the load succeeds or fails.
                if (mForceRefreshListener != null) {
                    mForceRefreshListener.onRefreshComplete();
                }
            }

            @Override
            public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
                String msg = moPubErrorCode != null ? moPubErrorCode.toString() : "";
                onStripFailed(msg);
                if (mForceRefreshListener != null) {
                    mForceRefreshListener.onRefreshComplete();
                }
            }

            @Override
            public void onBannerClicked(MoPubView moPubView) {
                onClick();
            }

            @Override
            public void onBannerExpanded(MoPubView moPubView) {

            }

            @Override
            public void onBannerCollapsed(MoPubView moPubView) {

            }
        });
    }

    @Override
    public int getMaterialType() {
        return 25;
    }

    /**
     * Posted one second after each resume. It finds the WebView again through Utility instead of
     * using mWebView. A blank banner is detached from its parent and reported as failed.
     */
    private Runnable mCheckViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mDestroyed) {
                if (!hasAppMonetView(mMoPubView)) {
                    WebView webView = Utility.findWebView(mMoPubView);
                    // A null WebView also counts as blank here.
                    if (blankWebView(webView)) {
                        ViewGroup parent = (ViewGroup) mMoPubView.getParent();
                        if (parent != null) {
                            parent.removeView(mMoPubView);
                        }
                        onStripFailed("encounter a blank mopub view");
                    }
                }
            }
        }
    };

    // Samples the drawing cache on a grid; blank when every sampled pixel is transparent or black.
    final boolean blankWebView(WebView webView) {
        // Stays true for a null WebView, a null drawing cache or a zero-sized bitmap. The drawing
        // cache is enabled by the loader before the material is created. For a 300x250 bitmap, 12
        // columns by 10 rows are sampled, at x from 0 to 275 and y from 0 to 225. A bitmap
        // narrower or shorter than 25 px yields no samples and so counts as blank.
        boolean blank = true;
        if (webView != null) {
            Bitmap bmp = webView.getDrawingCache();
            int pixel = 0;
            boolean success = false;
            if (bmp != null) {
                int width = bmp.getWidth();
                int height = bmp.getHeight();
                if (width <= 0 || height <= 0) {

                } else {
                    int wSampledCount = width / WEBVIEW_SAMPLE;
                    int hSampledCount = height / WEBVIEW_SAMPLE;
                    // Labeled block, so one break exits both loops at the first pixel that shows
                    // content.
                    loop:
                    {
                        for (int w = 0; w < wSampledCount; w++) {
                            int x = w * WEBVIEW_SAMPLE;
                            for (int h = 0; h < hSampledCount; h++) {
                                int y = h * WEBVIEW_SAMPLE;
                                pixel = bmp.getPixel(x, y);
                                // A value of 0 is fully transparent; Color.BLACK is opaque black.
                                if (pixel != 0 && pixel != Color.BLACK) {
                                    success = true;
                                    break loop;
                                }
                            }
                        }
                    }
                }
            } else {
                success = false;
            }
            if (success) {
                blank = false;
            }
        }
        return blank;
    }

    @Override
    public void addStrip(ViewGroup viewGroup) {
        // The banner is detached from its current parent first, because Android throws
        // IllegalStateException when a view that already has a parent is added to another.
        ViewGroup parent = (ViewGroup) mMoPubView.getParent();
        if (parent != null) {
            parent.removeView(mMoPubView);
        }
        // The container is emptied, so the banner ends up as its only child.
        viewGroup.removeAllViews();
        viewGroup.addView(mMoPubView);
        resume();
    }

    @Override
    public void resume() {
        if (mMoPubView != null) {
            mMoPubView.setAutorefreshEnabled(true);
        }
        if (!hasAppMonetView(mMoPubView)) {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mWebView != null) {
                            mWebView.onResume();
                        }
                    } catch (Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            });
            // Each resume queues another check, and destroy removes any that are pending.
            getMainHandler().postDelayed(mCheckViewRunnable, 1000);
        }
    }

    @Override
    public void pause() {
        if (mMoPubView != null) {
            mMoPubView.setAutorefreshEnabled(false);
        }
        if (!hasAppMonetView(mMoPubView)) {
            // The WebView is looked up again when none was passed in.
            if(mWebView == null) {
                mWebView = Utility.findWebView(mMoPubView);
            }
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mWebView != null) {
                            mWebView.onPause();
                        }
                    } catch (Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        // The resource sample is taken before the listener is cleared and the view is destroyed.
        SamplingUtil.collectMopubBannerResourceSample(mMoPubView);
        mMoPubView.setBannerAdListener(null);
        // The WebView and banner are torn down later on the main handler, while the flag, the
        // removal of the pending check and the listener reset happen right away on the calling
        // thread.
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                WebView webView = Utility.findWebView(mMoPubView);
                if (webView != null) {
                    Utility.destroyWebView(webView);
                }
                mMoPubView.destroy();
            }
        });
        mDestroyed = true;
        getMainHandler().removeCallbacks(mCheckViewRunnable);
        mForceRefreshListener = null;
    }

    @Override
    public long getDefaultExpireTime() {
        // Four hours, that is 14,400,000 ms.
        return TimeUnit.HOURS.toMillis(4);
    }

    @Override
    public void forceRefresh(IForceRefreshListener listener) {
        // Stored before the refresh starts so that the load or failure callback can complete it.
        mForceRefreshListener = listener;
        mMoPubView.forceRefresh();
    }

    // Only the first child that is a ViewGroup is inspected, recursively.
    final boolean hasAppMonetView(ViewGroup rootView) {
        // Children that are not ViewGroups are skipped. For the first ViewGroup child, the result
        // is true when its own first child's class name matches the AppMonet AdView name, ignoring
        // case; otherwise the search recurses into that child. MoPubView > FrameLayout > AdView
        // gives true.
        boolean result = false;
        for (int idx = 0; idx < rootView.getChildCount(); idx++) {
            View childView = rootView.getChildAt(idx);
            if (childView instanceof ViewGroup) {
                View guess = ((ViewGroup) childView).getChildAt(0);
                if (guess != null && guess.getClass().getName().equalsIgnoreCase("com.monet.bidder.AdView")) {
                    result = true;
                } else {
                    result = hasAppMonetView((ViewGroup) childView);
                }
                break;
            }
        }
        return result;
    }
}
