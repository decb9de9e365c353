package com.daltedex.tpwebcomponent.defaultwebview;

import android.app.Activity;
import android.webkit.WebView;

/** Hears a web screen's life: opened, page loaded, paused, resumed, destroyed. */
public interface TpWebComponentCallBack {
    void onOpened(Activity activity, WebView webView);

    void onLoaded();

    void onWebviewPaused();

    void onWebviewResume();

    void onWebviewDestroyed();
}
