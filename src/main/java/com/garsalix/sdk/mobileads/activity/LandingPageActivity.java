/*
 * start filters urls before anything launches: an empty url does nothing, and a non-web url goes
 * to DeepLinkUtils. Only an http or https url opens this activity, carrying the url, the inspire
 * flag and the request id as extras. Inside, the WebView loads web links itself and passes every
 * other scheme to DeepLinkUtils. Back walks the WebView history before leaving, and the WebView is
 * destroyed along with the activity.
 */
package com.garsalix.sdk.mobileads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garsalix.sdk.mobileads.utils.DeepLinkUtils;

/**
 * Shows an ad's landing page in a WebView. A url that isn't http(s) (a deep link, a store link)
 * is handed to the app that handles it instead.
 */
public class LandingPageActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_INSPIRE = "inspire";
    public static final String EXTRA_REQ_ID = "reqId";
    private WebView mWebView;

    public static void start(Context context, String url, boolean inspire, String reqId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Anything other than http or https, such as a store or app scheme, is opened as a deep
        // link and never reaches this activity.
        if (!isWebUrl(url)) {
            DeepLinkUtils.openDeepLink(context, url);
            return;
        }
        context.startActivity(createIntent(context, url, inspire, reqId));
    }

    /**
     * NEW_TASK is added because the caller's context may not be an Activity.
     */
    public static Intent createIntent(Context context, String url, boolean inspire, String reqId) {
        return new Intent(context, LandingPageActivity.class).putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_INSPIRE, inspire).putExtra(EXTRA_REQ_ID, reqId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static boolean isWebUrl(String url) {
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    return false;
                }
                DeepLinkUtils.openDeepLink(LandingPageActivity.this, url);
                return true;
            }
        });
        setContentView(mWebView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A url can still be missing when the intent came from createIntent directly, which skips
        // start's check; with no url the activity just closes.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the WebView first, and leaves the activity only
        // when no earlier page remains.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed with the activity and the field is cleared, so onBackPressed
        // cannot reach a destroyed view.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
