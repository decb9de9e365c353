/*
 * Hosts an MRAID creative in a WebView inside a FrameLayout and reports its life cycle to an
 * MraidListener. loadContent puts the bridge script in front of the creative's html. On the first
 * onPageFinished, the WebViewClient marks the page loaded, sets the bridge state to default, fires
 * ready and hands the view to the listener. Bridge calls and all other navigations are caught by
 * shouldOverrideUrlLoading and sent through handleUrl. Loading and failing exclude each other:
 * whichever comes first, a finished page or a main-frame error or timeout, wins, and the other is
 * ignored. Events that arrive while no listener is set are dropped, so set the listener before
 * loadContent.
 */
package com.garsalix.sdk.mobileads.mraid;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Runs an MRAID creative in a WebView. The page gets a small window.mraid bridge (state, ready
 * event, open, close, expand); its calls come back as mraid:// navigations and reach the
 * MraidListener.
 */
public class MraidController {

    public interface MraidListener {
        void onLoaded(View view);

        void onFailedToLoad();

        void onExpand();

        void onOpen(String url);

        void onClose();
    }

    /**
     * The %s becomes the placement name in lowercase, "inline" or "interstitial". _l holds
     * listener arrays per event name, and _fire calls them in the order they were added.
     */
    private static final String BRIDGE = "<script>window.mraid={_s:'loading',_l:{},"
            + "getVersion:function(){return '2.0';},getState:function(){return this._s;},"
            + "getPlacementType:function(){return '%s';},isViewable:function(){return true;},"
            + "addEventListener:function(e,f){(this._l[e]=this._l[e]||[]).push(f);},"
            + "removeEventListener:function(e,f){var a=this._l[e]||[];var i=a.indexOf(f);if(i>=0)a.splice(i,1);},"
            + "useCustomClose:function(){},"
            + "open:function(u){location.href='mraid://open?url='+encodeURIComponent(u);},"
            + "close:function(){location.href='mraid://close';},"
            + "expand:function(){location.href='mraid://expand';},"
            + "_fire:function(e){var a=this._l[e]||[];for(var i=0;i<a.length;i++)a[i]();}};</script>";

    private final PlacementType mPlacementType;
    private final FrameLayout mLayout;
    /**
     * Runs the load timeout on the main thread; destroy removes it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WebView mWebView;
    private MraidListener mListener;
    /**
     * mLoaded and mFailed never both become true, and once set neither is cleared.
     */
    private boolean mLoaded;
    private boolean mFailed;

    public MraidController(Context context, PlacementType placementType) {
        // A null placement type is treated as INLINE.
        mPlacementType = placementType == null ? PlacementType.INLINE : placementType;
        mLayout = new FrameLayout(context);
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the first finish counts, and a page that finishes after a timeout or
                // main-frame error is never reported.
                if (mLoaded || mFailed) {
                    return;
                }
                mLoaded = true;
                // Runs after the creative's own scripts, so ready listeners they registered while
                // the state was loading are called now.
                view.loadUrl("javascript:mraid._s='default';mraid._fire('ready');");
                if (mListener != null) {
                    mListener.onLoaded(view);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors on images, scripts and other subresources are ignored; only a failed main
                // document fails the load.
                if (request.isForMainFrame()) {
                    fail();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation, so the WebView never leaves the
                // creative. Ordinary links reach the listener as onOpen.
                handleUrl(url);
                return true;
            }
        });
        mLayout.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setMraidListener(MraidListener listener) {
        mListener = listener;
    }

    /**
     * Loads the creative; a timeout above 0 fails the load if the page hasn't finished by then.
     * A null baseUrl loads it with no base.
     */
    public void loadContent(long timeoutMillis, String html, String baseUrl) {
        // The bridge is formatted before the html is appended, so a % sign in the creative is
        // never read as a format code.
        String page = String.format(BRIDGE, mPlacementType.name().toLowerCase()) + html;
        mWebView.loadDataWithBaseURL(baseUrl, page, "text/html", "UTF-8", null);
        // With a timeout of 0 or less, a page that never finishes and never errors gives no
        // callback at all.
        if (timeoutMillis > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // fail() also checks mFailed, so a timeout after an error doesn't report
                    // twice.
                    if (!mLoaded) {
                        fail();
                    }
                }
            }, timeoutMillis);
        }
    }

    private void fail() {
        if (!mFailed && !mLoaded) {
            mFailed = true;
            if (mListener != null) {
                mListener.onFailedToLoad();
            }
        }
    }

    final void handleUrl(String url) {
        if (mListener == null || url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        if ("mraid".equals(uri.getScheme())) {
            if ("open".equals(uri.getHost())) {
                mListener.onOpen(uri.getQueryParameter("url"));
            } else if ("close".equals(uri.getHost())) {
                mListener.onClose();
            } else if ("expand".equals(uri.getHost())) {
                mListener.onExpand();
            }
        } else {
            mListener.onOpen(url);
        }
    }

    public FrameLayout getLayout() {
        return mLayout;
    }

    public void destroy() {
        // Drops a pending timeout so no failure can be reported after destroy.
        mHandler.removeCallbacksAndMessages(null);
        // The null check makes a second destroy call do nothing.
        if (mWebView != null) {
            mLayout.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
