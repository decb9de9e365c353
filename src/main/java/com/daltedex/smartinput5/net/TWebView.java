package com.daltedex.smartinput5.net;

import android.content.Context;
import android.webkit.WebView;

/** A store page's web view that knows whether it was destroyed. */
public class TWebView extends WebView {
    private boolean destroyed;

    public TWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
