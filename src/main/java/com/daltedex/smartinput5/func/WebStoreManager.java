package com.daltedex.smartinput5.func;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.daltedex.smartinput5.func.share.ShareHelper;
import com.emoji.keyboard.touchpal.oppo.R;

/** The web store's state: its screen, its web view, and whether its pages need a refresh. */
public class WebStoreManager {
    private Activity activity;
    private WebView webView;
    private boolean started;
    private boolean needRefresh;

    /** A result for the store's pages: they reload. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        setNeedRefresh();
        updateResult();
    }

    /** Shares the skin (or font) just applied. */
    public void share(Activity activity, boolean font) {
        String text = activity.getString(font ? R.string.skin_font_enable_success : R.string.skin_preview_enable_success);
        ShareHelper.share(activity, activity.getString(R.string.skin_shop_title), text, null);
    }

    /** Whether the store's page has started, so it takes key events itself. */
    public boolean hasStarted() {
        return started && webView != null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void updateServiceInfo(Context context) {
        started = true;
    }

    /** Reloads the store's page when a refresh is pending. */
    public void updateResult() {
        if (needRefresh && webView != null) {
            webView.reload();
            needRefresh = false;
        }
    }

    public void setNeedRefresh() {
        needRefresh = true;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
        if (webView == null) {
            started = false;
        }
    }
}
