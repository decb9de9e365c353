/*
 * Shows a web page full screen under the app toolbar. It loads the URL from the launching intent
 * and can add an auth token as a query parameter and a cookie. onCreate sets things up in a fixed
 * order: read the shared web settings and callback, build the TWebView with its JavaScript
 * bridges, parse the intent, attach the view, apply the token, then load. A thin strip shows
 * loading progress, and the registered TpWebComponent callback hears about open, load, pause,
 * resume and destroy. Until onDestroy unregisters it, the activity also listens for token updates
 * and reloads the page with the new token.
 */
package com.daltedex.tpwebcomponent.defaultwebview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.tpwebcomponent.BaseActivity;
import com.daltedex.tpwebcomponent.DefaultConfig;
import com.daltedex.tpwebcomponent.R;
import com.daltedex.tpwebcomponent.TpWebComponent;

import java.util.Objects;
import java.util.regex.Matcher;

public class DefaultWebviewActivity extends BaseActivity implements TpWebComponent.OnTokenUpdatedListener {
    /**
     * The URL arrives encoded; parseIntent decodes it with Uri.decode and calls finish() when the
     * result is empty.
     */
    public static final String EXTRA_STRING_URL = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_URL";
    public static final String EXTRA_STRING_TITLE = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_TITLE";
    public static final String EXTRA_STRING_TOAST_ID = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_TOAST_ID";
    public static final String EXTRA_BOOL_NEED_INSTALL = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_NEED_INSTALL";
    public static final String EXTRA_INT_ACTION_TYPE = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_ACTION_TYPE";
    public static final String EXTRA_STRING_ACTION_CONFIRM_TEXT = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_ACTION_CONFIRM_TEXT";
    public static final String EXTRA_STRING_PKGNAME = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_PKGNAME";
    public static final String EXTRA_STRING_APP_NAME = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_APP_NAME";
    public static final String EXTRA_BOOL_NON_WIFI_REMINDER = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.NON_WIFI_REMINDER";
    public static final String EXTRA_BOOL_DOWNLOAD_CONFIRM = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.DOWNLOAD_CONFIRM";
    public static final String EXTRA_BOOL_SHOW_PROGRESS = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_BOOL_SHOW_PROGRESS";
    public static final String EXTRA_BOOL_AUTO_INSTALL = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_AUTO_INSTALL";
    public static final String EXTRA_BOOL_REQUEST_TOKEN = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_REQUEST_TOKEN";
    public static final String ACTION_CLICK_NOTIFICATION = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.ACTION_CLICK_NOTIFICATION";
    public static final String ACTION_DELETE_NOTIFICATION = "com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.ACTION_DELETE_NOTIFICATION";
    private static final String TAG = "DefaultWebviewActivity";
    TWebView mWebView;
    String mTitle;
    private String mUrl;
    View mProcessBar;
    RelativeLayout mLayout;
    int mScreenWidth;
    //是否在webview加载结束后取消遮罩
    boolean mDismissProgressWhenFinished = true;
    /**
     * Read from EXTRA_BOOL_SHOW_PROGRESS and defaults to true; when false, onProgressChanged never
     * resizes or removes the strip.
     */
    boolean mShowProgress = true;
    /**
     * Read from EXTRA_BOOL_REQUEST_TOKEN and defaults to false; it gates the token block in
     * onCreate.
     */
    private boolean mRequestToken;
    private boolean mTokenExist;
    /**
     * Holds the cached cookie string that getCookie builds the first time a token is available.
     */
    private String mCookie;
    Context mContext;

    private TpWebComponent.IWebViewSetting mWebSetting;
    private TpWebComponentCallBack mTpWebComponentCallBack;
    /**
     * Ensures callOnLoaded fires at most once for this activity, even when progress reaches 100
     * again on reloads or redirects.
     */
    boolean mLoadedMsgSent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        initView();
        // Settings must be read before updateTpWebComponentCallback and parseIntent, because both
        // depend on mWebSetting.
        mWebSetting = TpWebComponent.getInst().getWebviewSetting();
        // When the settings are null, the callback stays null and every callOn* helper does
        // nothing.
        updateTpWebComponentCallback();

        // Registered here and removed in onDestroy, so onTokenUpdated can reload the page with a
        // fresh token while the screen lives.
        TpWebComponent.getInst().registOnTokenUpdateListeners(this);

        mWebView = new TWebView(this, TpWebComponent.getInst().getWebviewSetting());
        NativeJsInterfaceHelper.setDefaultJsInterfaces(mContext, mWebView);
        // Exposes destoryWebView to page scripts under the name presentationWebview, so a page can
        // close this screen.
        mWebView.addJavascriptInterface(this, "presentationWebview");
        // A page can keep the mask up past onPageFinished: dismissMaskUntilModulesLoaded turns off
        // the hide at finish time, and onModulesLoaded hides it later.
        mWebView.setWebPageStatusListener(new TWebView.WebPageStatusListener() {
            @Override
            public void onModulesLoaded() {
                mWebView.hideProgress();
            }

            @Override
            public void dismissMaskUntilModulesLoaded() {
                mDismissProgressWhenFinished = false;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setWebContentsDebuggingEnabled(DefaultConfig.sDebuggable);
        }

        // parseIntent sets mUrl and installs the WebViewClient. It must run after the TWebView
        // exists and before the token block and loadUrl, which both read mUrl.
        parseIntent();
        callOnCreate(this, mWebView);
        setContentView(R.layout.default_webview_layout);
        mLayout = findViewById(R.id.layout);
        RelativeLayout.LayoutParams wvParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout.addView(mWebView, wvParams);

        // With no stored token, a NEED_TOKEN broadcast asks the host app for one; the page still
        // loads now and is loaded again when onTokenUpdated is called.
        if (mRequestToken) {
            String token = null;
            if (mWebSetting != null) {
                token = mWebSetting.getToken();
            }

            if (TextUtils.isEmpty(token)) {
                sendNeedTokenBroadcast();
            } else {
                setupToken(token);
            }
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is shown only when the intent supplied none.
                if (TextUtils.isEmpty(mTitle)) {
                    setToolbarTitle(title);
                }
            }

            public void onProgressChanged(WebView view, int newProgress) {
                if (mShowProgress) {
                    ViewGroup.LayoutParams layoutParams = mProcessBar.getLayoutParams();
                    // Width is the screen width scaled by percent: 1080 px at 40 gives 1080 * 40 /
                    // 100 = 432 px. Multiplying before dividing keeps integer precision.
                    layoutParams.width = mScreenWidth * newProgress / 100;
                    mProcessBar.setLayoutParams(layoutParams);
                    if (newProgress == 100) {
                        // At 100 the strip is detached from the layout rather than hidden.
                        mLayout.removeView(mProcessBar);
                    }
                }

                if (newProgress == 100 && !mLoadedMsgSent) {
                    callOnLoaded();
                    mLoadedMsgSent = true;
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Runs after mLayout is set and the web view is added, so the strip goes into that layout
        // and draws above the page.
        initProgressBar();
        mWebView.loadUrl(mUrl);
    }

    /**
     * setPackage limits the request to receivers inside this app.
     */
    private void sendNeedTokenBroadcast() {
        Intent it = new Intent();
        it.setAction("com.daltedex.tpwebcomponent.action.NEED_TOKEN");
        it.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(it);
    }

    private void callOnCreate(DefaultWebviewActivity activity, WebView webView) {
        if (mTpWebComponentCallBack != null) {
            mTpWebComponentCallBack.onOpened(activity, webView);
        }
    }

    /**
     * Called from onProgressChanged the first time progress reaches 100.
     */
    final void callOnLoaded() {
        if (mTpWebComponentCallBack != null) {
            mTpWebComponentCallBack.onLoaded();
        }
    }

    private void callOnPaused() {
        if (mTpWebComponentCallBack != null) {
            mTpWebComponentCallBack.onWebviewPaused();
        }
    }

    private void callOnResume() {
        if (mTpWebComponentCallBack != null) {
            mTpWebComponentCallBack.onWebviewResume();
        }
    }

    private void callOnDestroyed() {
        if (mTpWebComponentCallBack != null) {
            mTpWebComponentCallBack.onWebviewDestroyed();
        }
    }

    /**
     * Toolbar back navigation goes through doOnBackPressed, the same as the hardware back key.
     * Reload is ignored once onDestroy has cleared mWebView.
     */
    private void initView() {
        setActionBarTitle("");
        setOnClickNavigateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        ImageButton refresh = toolbar.findViewById(R.id.reload_web_btn);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        });
    }

    public void setToolbarTitle(String title) {
        TextView titleView = findViewById(R.id.webview_title);
        titleView.setText(title);
    }

    /**
     * The strip starts at width 0, pinned top-left. mScreenWidth is captured here as the full
     * width that onProgressChanged scales.
     */
    private void initProgressBar() {
        mProcessBar = new View(this);
        mProcessBar.setBackgroundColor(getResources().getColor(R.color_2.default_webview_process_bar_color));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.height = getResources().getDimensionPixelOffset(R.dimen.default_webview_process_bar_height);
        params.width = 0;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mLayout.addView(mProcessBar, params);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // finish() does not return early, so the remaining setup still runs when the URL is empty.
        mUrl = Uri.decode(intent.getStringExtra(EXTRA_STRING_URL));
        if (TextUtils.isEmpty(mUrl)) {
            finish();
        }
        String title = intent.getStringExtra(EXTRA_STRING_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mTitle = title;
            setToolbarTitle(title);
        }

        mShowProgress = intent.getBooleanExtra(EXTRA_BOOL_SHOW_PROGRESS, true);
        mRequestToken = intent.getBooleanExtra(EXTRA_BOOL_REQUEST_TOKEN, false);
        if (mRequestToken && mWebSetting != null) {
            mTokenExist = !TextUtils.isEmpty(mWebSetting.getToken());
        } else {
            mTokenExist = true;
        }

        final TWebViewClientDelegate delegate = new TWebViewClientDelegate();
        // IWebViewClient is an inner class of TWebView, so it is created through the mWebView
        // instance.
        mWebView.setWebViewClient(Objects.requireNonNull(mWebView).new IWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Skipped when a page asked to keep the mask until its modules load.
                if (mDismissProgressWhenFinished && mWebView != null) {
                    mWebView.hideProgress();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URL routing is left entirely to TWebViewClientDelegate, using this activity's
                // context.
                return delegate.shouldOverrideUrlLoading(view, url, mContext);
            }
        });
    }

    /**
     * Writes the auth cookie for mUrl, then puts the token in the query string. An existing
     * auth_token value is replaced; otherwise the token is appended after & or ?. Example:
     * /page?a=1&auth_token=old#top with token abc becomes /page?a=1&auth_token=abc#top, because
     * the value match stops at & or #. quoteReplacement keeps any $ or \ in the token literal.
     */
    private void setupToken(String token) {
        if (!TextUtils.isEmpty(mUrl)) {
            // The cookie comes from getCookie, which reads the settings token rather than the
            // token argument.
            syncCookies(DefaultWebviewActivity.this, mUrl, getCookie());
            if (mUrl.matches("(?s).*[?&]auth_token=.*")) {
                mUrl = mUrl.replaceAll("([?&]auth_token=)[^&#]*",
                        "$1" + Matcher.quoteReplacement(String.valueOf(token)));
            } else if (mUrl.contains("?")) {
                mUrl = mUrl + "&auth_token=" + token;
            } else {
                mUrl = mUrl + "?auth_token=" + token;
            }
        }
    }

    /**
     * Built once as auth_token=<token>;path=/ from the settings token and cached in mCookie.
     * Returns null while no token is available.
     */
    private String getCookie() {
        if (TextUtils.isEmpty(mCookie)) {
            if (mWebSetting != null) {
                String token = mWebSetting.getToken();
                if (!TextUtils.isEmpty(token)) {
                    mCookie = "auth_token=" + token + ";path=/";
                }
            }
        }
        return mCookie;
    }

    private void syncCookies(Context context, String url, String cookie) {
        // CookieSyncManager is created before use, and sync() flushes the store so the cookie is
        // in place before loadUrl.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (DefaultConfig.sDebuggable) Log.d("network", "set cookie for: " + url);
        cookieManager.setCookie(url, cookie);
        if (DefaultConfig.sDebuggable)
            Log.d("network", "cookie present: " + (cookieManager.getCookie(url) != null));
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            // pauseTimers acts on every WebView in the process, not just this one; onResume
            // resumes them.
            mWebView.pauseTimers();
        }
        callOnPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.handleOnResume();
            mWebView.resumeTimers();
        }
        callOnResume();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * TWebView gets the first chance to consume the back press. Otherwise the view goes back in
     * history only if the current URL differs from the original URL; in every other case the
     * screen closes.
     */
    final void doOnBackPressed() {
        if (mWebView == null) {
            return;
        }
        if (!mWebView.handleBackpress()) {
            if (mWebView.canGoBack() && !TextUtils.equals(mWebView.getUrl(), mWebView.getOriginalUrl())) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The view is detached from its parent before destroy(). Setting the field to null
            // afterwards turns later back or refresh calls into no-ops.
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeAllViews();
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        TpWebComponent.getInst().unRegistOnTokenUpdateListeners(this);
        callOnDestroyed();
        System.gc();
    }

    /**
     * Re-reads the callback from the current settings. It does nothing when the settings are null,
     * so any earlier callback is kept.
     */
    public void updateTpWebComponentCallback() {
        if (mWebSetting != null) {
            mTpWebComponentCallBack = mWebSetting.getCallback();
        }
    }

    public WebView getWebview() {
        return mWebView;
    }

    /**
     * Page script calls presentationWebview.destoryWebView() to close this activity.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void destoryWebView() {
        finish();
    }

    /**
     * Rewrites mUrl with the new token and reloads the page; the cookie still comes from
     * getCookie.
     */
    @Override
    public void onTokenUpdated(String newToken) {
        setupToken(newToken);
        if (mWebView != null) {
            mWebView.loadUrl(mUrl);
        }
    }
}
