package com.daltedex.tpwebcomponent.defaultwebview;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltedex.tpwebcomponent.TpWebComponent;

/**
 * The web component's web view: JavaScript and DOM storage on, and a bridge "webPageStatus" by
 * which the page tells that its modules have loaded (or that the loading mask waits for them).
 */
public class TWebView extends WebView {
    private WebPageStatusListener statusListener;
    private boolean progressShown = true;

    public TWebView(Context context, TpWebComponent.IWebViewSetting setting) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        addJavascriptInterface(new PageStatusBridge(), "webPageStatus");
        setWebViewClient(new IWebViewClient());
    }

    public void setWebPageStatusListener(WebPageStatusListener listener) {
        statusListener = listener;
    }

    /** Ends the loading state: the page is shown. */
    public void hideProgress() {
        progressShown = false;
    }

    public void handleOnResume() {
        onResume();
    }

    /** The page handles Back itself only through its own history, which the screen walks. */
    public boolean handleBackpress() {
        return false;
    }

    /** Pages load in this web view. */
    public class IWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    public interface WebPageStatusListener {
        void onModulesLoaded();

        void dismissMaskUntilModulesLoaded();
    }

    private class PageStatusBridge {
        @JavascriptInterface
        public void modulesLoaded() {
            if (statusListener != null) {
                statusListener.onModulesLoaded();
            }
        }

        @JavascriptInterface
        public void waitForModules() {
            if (statusListener != null) {
                statusListener.dismissMaskUntilModulesLoaded();
            }
        }
    }
}
