/*
 * Shows a web page, given by a URL-decoded intent extra, inside the WebView supplied by
 * DefaultWebviewActivity, and can wrap it in an inflated custom bar with back, title, menu and
 * progress views. readExtras takes the look of the bar from custom-tab style extras and from the
 * activity's own extras. setupCustomBar builds the bar, and applyBarVisibility applies those
 * options both at creation and on each new intent. New URLs are loaded through about:blank, which
 * updateProgress then swaps for the real URL. Usage codes go to MessengerService over a Messenger
 * that is bound in onStart and unbound in onStop.
 */
package com.daltedex.smartinput5.ai.ui.webview;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.ColorInt;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.touchpal.ai.AiManager;
import com.daltedex.touchpal.ai.analyze.AnalyzeLogger;
import com.daltedex.tpwebcomponent.defaultwebview.DefaultWebviewActivity;
import com.daltedex.tpwebcomponent.defaultwebview.TWebView;
import com.emoji.keyboard.touchpal.oppo.R;

public class DetailWebViewActivity extends DefaultWebviewActivity {
    public static final String EXTRA_SHOW_CUSTOM_BAR = "extra_show_custom_bar";
    public static final String EXTRA_MENU_ICON = "extra_menu_icon";
    public static final String EXTRA_SHOW_MENU = "extra_show_menu";
    private static final String BLANK_URL = "about:blank";
    View errorView;
    /**
     * bound is true only between the connection callbacks, while bindRequested records whether
     * onStart's bindService call was accepted and so needs an unbind.
     */
    boolean bound;
    Messenger messenger;
    TextView titleView;
    private TWebView webView;
    private int progressBarHeight;
    private int screenWidth;
    private String url;
    private View progressBar;
    private ImageView backButton;
    /**
     * Stays false when the intent has no extras at all; with extras present, a missing key means
     * true.
     */
    private boolean showCustomBar = false;
    private Bitmap closeIcon;
    private boolean showTitle = true;
    private View toolbarContent;
    @ColorInt
    private int toolbarColor;
    private boolean showMenu = true;
    private ImageView menuButton;
    private Bitmap menuIcon;
    private boolean bindRequested;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            messenger = new Messenger(service);
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            messenger = null;
            bound = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();
        // onCreate records url but does not call handleIntent, so it does not load a page through
        // loadOrReload; later intents do.
        setupCustomBar();
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // These are read each time, so onNewIntent can change the look of an existing
            // activity.
            showCustomBar = extras.getBoolean(EXTRA_SHOW_CUSTOM_BAR, true);
            showTitle = extras.getBoolean(
                    "android.support.customtabs.extra.TITLE_VISIBILITY", true);
            closeIcon = (Bitmap) extras.getParcelable("android.support.customtabs.extra.CLOSE_BUTTON_ICON");
            // Without the toolbar color key, -1 is stored and later applied as the bar's
            // background.
            toolbarColor = extras.getInt("android.support.customtabs.extra.TOOLBAR_COLOR", -1);
            showMenu = extras.getBoolean(EXTRA_SHOW_MENU, true);
            menuIcon = (Bitmap) extras.getParcelable(EXTRA_MENU_ICON);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readExtras();
        // Runs after readExtras so the new intent's options are shown before its URL loads.
        applyBarVisibility();
        handleIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindRequested = bindService(new Intent(DetailWebViewActivity.this, MessengerService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing until the custom bar exists, because the views stay null until addCustomBar
     * runs. Extras that turn the bar on in a later intent therefore change nothing if it was not
     * built at creation.
     */
    private void applyBarVisibility() {
        if (showCustomBar) {
            if (titleView != null) {
                titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            }
            if (backButton != null) {
                if (closeIcon != null) {
                    backButton.setImageBitmap(closeIcon);
                } else {
                    // Without a custom close icon, the default arrow is restored, so an icon from
                    // an earlier intent does not persist.
                    backButton.setImageResource(R.drawable.ai_ic_left_arrow_black);
                }
            }
            if (toolbarContent != null) {
                toolbarContent.setBackgroundColor(toolbarColor);
            }
            if (menuButton != null) {
                menuButton.setVisibility(showMenu ? View.VISIBLE : View.GONE);
                // Without a menu icon, the button keeps its current image.
                if (menuIcon != null) {
                    menuButton.setImageBitmap(menuIcon);
                }
            }
        }
    }

    private void handleIntent(Intent intent) {
        String url = Uri.decode(intent.getStringExtra("com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_URL"));
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        // Only a new URL starts over from the blank page; the same URL reloads.
        boolean reload = !TextUtils.equals(url, this.url);
        this.url = url;

        loadOrReload(reload);
    }

    private void setupCustomBar() {
        if (showCustomBar) {
            ActionBar bar = getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
            // All three steps run only when the layout is found, and the order matters: the
            // WebView is taken first, then the bar is added, then the WebView is placed below it.
            RelativeLayout layout = findViewById(R.id.layout);

            if (layout != null) {
                setupWebView(layout);

                addCustomBar(layout);

                attachWebView(layout);
            }
        }
        // Stored so that isSameHost and updateProgress have a target from the start.
        this.url = Uri.decode(getIntent().getStringExtra("com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_URL"));
    }

    private void setupWebView(RelativeLayout layout) {
        // The WebView is expected to be the layout's first child, before the bar is added.
        webView = (TWebView) layout.getChildAt(0);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                titleView.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showErrorView();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of subresources such as images are ignored; only the main document
                // shows the error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(),
                        request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links on the same host return false so the WebView loads them itself; other
                // hosts go through handleUrl.
                if (!isSameHost(request.getUrl())) {
                    return handleUrl(request.getUrl().toString());
                }
                return false;
            }
        });
    }

    private boolean isSameHost(Uri uri) {
        if (uri != null) {
            final String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(url)) {
                if (!TextUtils.equals(Uri.parse(url).getHost(), host)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void addCustomBar(RelativeLayout layout) {
        View v = getLayoutInflater().inflate(R.layout.custom_action_bar, null);
        // Added after the WebView, and matched in width, with its own height.
        layout.addView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        backButton = v.findViewById(R.id.iv_back);
        titleView = v.findViewById(R.id.tv_title);
        toolbarContent = v.findViewById(R.id.rl_toolbar_content);
        // The on-screen back arrow goes through the same history and back-intent logic as the
        // system back key.
        backButton.setOnClickListener(view -> DetailWebViewActivity.this.onBackPressed());
        menuButton = v.findViewById(R.id.iv_menu);
        menuButton.setOnClickListener(view -> {
            sendUsage(MessengerService.USAGE_FINISH);
            DetailWebViewActivity.this.finish();
        });

        progressBar = v.findViewById(com.android.utils.hades.sdk.R.id.progress);
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        progressBarHeight = getResources().getDimensionPixelOffset(R.dimen.default_webview_process_bar_height);
        layoutParams.height = progressBarHeight;
        layoutParams.width = 0;
        progressBar.setLayoutParams(layoutParams);
        progressBar.setBackgroundColor(getResources().getColor(R.color.default_webview_process_bar_color));
        // The screen width is the full length of the progress bar.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Applies the extras once the views exist.
        applyBarVisibility();
    }

    private void attachWebView(RelativeLayout layout) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        // Puts the WebView under the bar's ll_action_bar view; removing and re-adding it makes the
        // layout apply the changed rule.
        params.addRule(RelativeLayout.BELOW, R.id.ll_action_bar);
        webView.setLayoutParams(params);
        layout.removeView(webView);
        layout.addView(webView, params);
    }

    private void updateProgress(int progress) {
        // Both pages reach 100. Only the blank page still reports about:blank from getUrl, so the
        // real URL loads once.
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
            // The blank page has finished loading; now load the target url.
            if (!TextUtils.isEmpty(url) && TextUtils.equals(webView.getUrl(), BLANK_URL)) {
                webView.loadUrl(url);
            }
        } else {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }

            ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
            layoutParams.height = progressBarHeight;
            // For example, 720 * 30 / 100 = 216 pixels on a 720-pixel-wide screen.
            layoutParams.width = (screenWidth * progress) / 100;
            progressBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns true when the link was handled here, so the WebView does not load it itself. It
     * returns false only if starting an outside app throws, letting the WebView try.
     */
    private boolean handleUrl(String url) {
        if (url.startsWith("mailto:")) {
            MailTo mt = MailTo.parse(url);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
            i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
            i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
            i.putExtra(Intent.EXTRA_CC, mt.getCc());
            i.setType("message/rfc822");
            try {
                startActivity(i);
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        // Covers every scheme but http and https, such as tel: or intent-style links, by handing
        // them to another app.
        if (!url.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
        // Web links from other hosts still open in this WebView.
        webView.loadUrl(url);
        return true;
    }

    final void showErrorView() {
        if (errorView != null) {
            // INVISIBLE keeps the WebView's space in the layout, unlike GONE.
            webView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout parent = (RelativeLayout) webView.getParent();
            if (parent != null) {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                errorView = getLayoutInflater().inflate(R.layout.custom_error_view, null);
                // The error view takes the WebView's own LayoutParams object, including its rule
                // to sit below the bar, so it fills the same area.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                errorView.setLayoutParams(layoutParams);
                parent.addView(errorView);
                webView.setVisibility(View.INVISIBLE);
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the error view reloads the current page.
                        loadOrReload(false);
                    }
                });
            }
        }
    }

    private void loadOrReload(boolean load) {
        // The WebView is made visible again and the error view hidden before any load, so a retry
        // starts from a clean view.
        if (webView.getVisibility() != View.VISIBLE) {
            webView.setVisibility(View.VISIBLE);
        }

        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (load) {
            resetPage();
        } else {
            webView.reload();
        }
    }

    private void resetPage() {
        titleView.setText("");
        // Loading about:blank clears the old page; updateProgress then loads url when the blank
        // page completes.
        webView.loadUrl(BLANK_URL);
    }

    @Override
    public void onBackPressed() {
        // History is used only when there is a back entry and the current entry's original and
        // current URLs differ. Otherwise back leaves the activity.
        if (webView != null && webView.canGoBack() && !TextUtils.equals(webView.getOriginalUrl(), webView.getUrl())) {
            webView.goBack();
        } else {
            sendUsage(MessengerService.USAGE_ONBACK_CLK);
            // The target comes from BackIntentFactory and is started from the AiManager context,
            // not from this activity.
            Intent backIntent = BackIntentFactory.getInstance().getBackIntent();
            AiManager.getContext().startActivity(backIntent);
            this.finish();
        }
    }

    @Override
    protected void onStop() {
        // Sent before the unbind below, while the connection is still open.
        sendUsage(MessengerService.USAGE_STAY_DURATION);
        super.onStop();
        // bindRequested, not bound, decides the unbind, so a bind that was accepted but never
        // connected is still released.
        if (bindRequested) {
            unbindService(connection);
            bindRequested = false;
            bound = false;
        }
    }

    private void sendUsage(int what) {
        // Messages are dropped without an error while no service is connected.
        if (bound && messenger != null) {
            try {
                messenger.send(Message.obtain(null, what));
            } catch (RemoteException e) {
                AnalyzeLogger.logException(e);
            }
        }
    }
}
