/*
 * Hosts a player in a WebView. setProperty renders the subclass's page. The control methods run
 * the page's functions through javascript: URLs. Page events come back through Bridge, are posted
 * to the main thread and are turned by dispatch into IPlayerListener callbacks. Controls only take
 * effect once the loaded page has defined its functions.
 */
package com.garsalix.sdk.mobileads.player.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garsalix.sdk.mobileads.player.IPlayer;

import org.json.JSONObject;

/**
 * A player inside a WebView: the page (written by the subclass) reports its events through
 * GarsaLixPlayer.onEvent(name, arg) and is driven through the JavaScript functions
 * play(), pause(), volume(on) and resize(w, h).
 */
abstract class WebPlayer implements IPlayer {
    private final WebView mWebView;
    /**
     * JavascriptInterface methods run on a WebView background thread, so Bridge posts through this
     * main-thread handler before touching the listener.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Read on the main thread by dispatch. destroy sets it to null, which silences later events.
     */
    private IPlayerListener mListener;

    WebPlayer(Context context) {
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(0xff000000);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The name must match the page's GarsaLixPlayer.onEvent calls.
        mWebView.addJavascriptInterface(new Bridge(), "GarsaLixPlayer");
    }

    /** The player page for this source. */
    abstract String page(String sourceJs, String extraParamsJs);

    @Override
    public void setProperty(String source, boolean autoPlay, String extraParams) {
        // When autoPlay is false, media in the page only starts after a user gesture.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(!autoPlay);
        // quote wraps each value in double quotes and escapes it, so the page can embed it as a
        // string literal. A null extraParams becomes an empty literal.
        String html = page(JSONObject.quote(source), JSONObject.quote(extraParams == null ? "" : extraParams));
        mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private void js(String script) {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:" + script);
        }
    }

    @Override
    public void start() {
        js("play()");
    }

    @Override
    public void pause() {
        js("pause()");
    }

    @Override
    public void setVolumeEnable(boolean enable) {
        // A boolean concatenates as true or false, which the page's volume(on) turns into 1 or 0.
        js("volume(" + enable + ")");
    }

    @Override
    public void setSize(int width, int height) {
        float density = mWebView.getResources().getDisplayMetrics().density;
        // Converts device pixels to CSS pixels: 1080x1920 at density 3 gives resize(360,640).
        js("resize(" + Math.round(width / density) + "," + Math.round(height / density) + ")");
    }

    @Override
    public void setPlayerListener(IPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public View getPlayerView() {
        return mWebView;
    }

    @Override
    public void destroy() {
        // The listener is cleared before the WebView is destroyed, so events already queued on the
        // handler reach dispatch and are dropped.
        mListener = null;
        mWebView.destroy();
    }

    /**
     * Reads the listener once into a local and maps each event name to its callback. Unknown names
     * are ignored. arg is never null because Bridge replaces null with "". A "clicked" event with
     * an empty arg passes a null url.
     */
    final void dispatch(String name, String arg) {
        IPlayerListener l = mListener;
        if (l == null) {
            return;
        }
        switch (name) {
            case "inited": l.onVideoInited(toInt(arg)); break;
            case "started": l.onVideoStarted(); break;
            case "firstQuartile": l.onVideoFirstQuartile(); break;
            case "midpoint": l.onVideoMiddlepoint(); break;
            case "thirdQuartile": l.onVideoThirdQuartile(); break;
            case "complete": l.onVideoComplete(); break;
            case "paused": l.onVideoPaused(); break;
            case "clicked": l.onVideoClicked(arg.isEmpty() ? null : arg); break;
            case "error": l.onVideoError(arg); break;
            case "skipped": l.onVideoSkipped(); break;
            case "volume": l.onVolumeChange(Boolean.parseBoolean(arg)); break;
            // Expects "current,total": "12.5,30" gives onDurationChange(12, 30), and "12" alone
            // gives (12, 0).
            case "progress": {
                String[] parts = arg.split(",");
                l.onDurationChange(toInt(parts[0]), parts.length > 1 ? toInt(parts[1]) : 0);
                break;
            }
            default: break;
        }
    }

    /**
     * Truncates toward zero, so "2999.9" gives 2999. Text that is not a number gives 0.
     */
    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private final class Bridge {
        @JavascriptInterface
        public void onEvent(final String name, final String arg) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Null becomes "" so that isEmpty and split in dispatch never see null.
                    dispatch(name, arg == null ? "" : arg);
                }
            });
        }
    }
}
