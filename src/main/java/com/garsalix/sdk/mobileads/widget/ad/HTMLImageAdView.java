/*
 * Shows an ad whose content is an HTML string, in a web view created on first render. When the
 * page finishes loading, the ad counts as loaded. A navigation that follows a detected tap within
 * one second is reported as a click and blocked; other navigations get the default handling.
 * Teardown waits DESTROY_DELAY after destroy.
 */
package com.garsalix.sdk.mobileads.widget.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.garsalix.sdk.mobileads.model.HTMLAd;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;
import com.garsalix.sdk.mobileads.utils.DensityUtils;
import com.garsalix.sdk.mobileads.widget.html.AdWebView;

public class HTMLImageAdView extends AdView<HTMLAd> {

    public AdWebView mWebView;
    private HTMLAd mHtmlAd;
    /**
     * Time of the last tap detected by the web view, or zero when none is pending.
     */
    long mClickTime;

    public HTMLImageAdView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setAdData(HTMLAd htmlAd) {
        mHtmlAd = htmlAd;
    }

    private void initWebView() {
        mWebView = new AdWebView(getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setOnClickDetector(new AdWebView.OnClickDetector() {
            @Override
            public void onDetectClick() {
                mClickTime = System.currentTimeMillis();
            }
        });
    }

    final void realDestroy() {
        super.destroy();
        if (mWebView != null) {
            try {
                mWebView.stopLoading();
                mWebView.destroy();
            } catch (Throwable throwable) {
                if (LoggerUtils.isDebugEnable()) {
                    throwable.printStackTrace();
                }
            }
            mWebView = null;
        }
    }

    @Override
    public void destroy() {
        // The base flag is set only when realDestroy runs, so for 3000 ms the web view still
        // exists and an attach is not yet refused.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                realDestroy();
            }
        }, DESTROY_DELAY);
    }

    @Override
    protected void render() {
        initWebView();
        String html = mHtmlAd.html;
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                notifyViewLoaded();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled;
                // Example: a tap at 5000 ms and a navigation at 5600 ms give 600 < 1000, so it is
                // a click. Clearing the time makes a later redirect fall through to the default.
                if (mClickTime != 0 && System.currentTimeMillis() - mClickTime < 1000) {
                    mClickTime = 0;
                    handled = true;
                    notifyViewClicked(url);
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);
                }
                return handled;
            }
        });
        // Empty base and history URLs, with the ad's HTML loaded as UTF-8 text.
        mWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        int width = DensityUtils.dpToPx(getContext(), mAdExpectedWidth);
        int height = DensityUtils.dpToPx(getContext(), mAdExpectHeight);
        LoggerUtils.d(String.format("width:%d,height:%d", width, height));
        // The expected size is in dp; the web view gets 10 px more than the converted width.
        FrameLayout.LayoutParams adLP = new FrameLayout.LayoutParams(width + 10, height);
        addView(mWebView, adLP);
        if (mWithAdLabel) {
            // The label is added a second later, after the web view, so it sits on top.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    appendAdLabel();
                }
            }, 1000);
        }
        checkDeepLink(mHtmlAd.deepLink);
    }
}
