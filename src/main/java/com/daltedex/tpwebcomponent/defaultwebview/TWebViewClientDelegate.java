package com.daltedex.tpwebcomponent.defaultwebview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/** Web links stay in the web view; other schemes (market:, tel:, ...) go to the app that handles them. */
public class TWebViewClientDelegate {
    public boolean shouldOverrideUrlLoading(WebView view, String url, Context context) {
        if (url == null || url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
