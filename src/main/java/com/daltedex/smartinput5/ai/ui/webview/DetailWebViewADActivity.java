/*
 * Shows one web page, taken from the URL extra of the launching intent, in a WebView with its own
 * back button, title, close button, progress bar and error view, and reports back presses, closes
 * and time on screen to MessengerService through a Messenger. Intents arrive in onCreate or
 * onNewIntent and go through handleIntent to loadOrReload. A changed URL is loaded in two steps:
 * resetPage loads about:blank, and when that page reaches 100% updateProgress loads the real URL.
 * The service is bound in onStart and unbound in onStop, and sendUsage only sends while a
 * connection is live.
 */
package com.daltedex.smartinput5.ai.ui.webview;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.touchpal.ai.analyze.AnalyzeLogger;
import com.emoji.keyboard.touchpal.oppo.R;

public class DetailWebViewADActivity extends AppCompatActivity {
    private static final String BLANK_URL = "about:blank";
    /**
     * Key for an optional Intent extra that onBackPressed starts before leaving; the key text is
     * the string form of the class's Package object with a suffix appended.
     */
    public static final String EXTRA_INTENT_DATA = DetailWebViewADActivity.class.getPackage() + ".EXTRA_INTENT_DATA";
    /**
     * Key for a boolean extra; when it is missing, back closes the activity.
     */
    public static final String EXTRA_IS_BACK_2_FINISH = DetailWebViewADActivity.class.getPackage() + ".EXTRA_IS_BACK_2_FINISH";
    View errorView;
    /**
     * Holds the result of bindService until the connection callbacks overwrite it; sendUsage also
     * checks messenger, so nothing is sent before onServiceConnected.
     */
    boolean bound;
    Messenger messenger;
    TextView titleView;
    private WebView webView;
    private int progressBarHeight;
    private int screenWidth;
    private String url;
    private View progressBar;
    private ImageView backButton;
    private Intent backIntent;
    private boolean finishOnBack;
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
        setContentView(R.layout.detail_web_layout);
        // Views must be set up first, because handleIntent ends in loadOrReload, which uses
        // webView and titleView.
        setupViews();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this one rather than the
        // first.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding happens on every start and is undone in onStop, so usage messages are only
        // possible while the activity is visible.
        bound = bindService(new Intent(DetailWebViewADActivity.this, MessengerService.class), connection, Context.BIND_AUTO_CREATE);
    }

    private void handleIntent(Intent intent) {
        // With a missing or empty URL there is nothing to show, so the activity closes at once.
        String url = intent.getStringExtra("com.daltedex.smartinputv5.INTERNAL_ACTION.PresentationClient.EXTRA_URL");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        boolean reload = !TextUtils.equals(url, this.url);
        this.url = url;

        this.backIntent = intent.getParcelableExtra(EXTRA_INTENT_DATA);
        // The back intent may be null, in which case back only reports usage and finishes.
        this.finishOnBack = intent.getBooleanExtra(EXTRA_IS_BACK_2_FINISH, true);
        loadOrReload(reload);
    }

    private void setupViews() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
        setupWebView();

        setupToolbar();
    }

    private void setupWebView() {
        webView = findViewById(R.id.wv_ad);
        webView.getSettings().setJavaScriptEnabled(true);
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
                // Only failures of the main document switch to the error view; failed images or
                // scripts are ignored. The older overload does the actual work.
                if (request.isForMainFrame()) {
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(),
                            request.getUrl().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links on the page's own host return false, so the WebView loads them itself;
                // links to any other host go through handleUrl.
                if (!isSameHost(request.getUrl())) {
                    return handleUrl(request.getUrl().toString());
                }
                return false;
            }
        });
    }

    /**
     * Treats a null URI, or one without a host such as a mailto link, as the same host.
     */
    private boolean isSameHost(Uri uri) {
        if (uri != null) {
            final String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && !TextUtils.equals(Uri.parse(url).getHost(), host)) {
                return false;
            }
        }
        return true;
    }

    private void setupToolbar() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        backButton.setImageResource(R.drawable.ic_left_arrow_black);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailWebViewADActivity.this.onBackPressed();
            }
        });
        ImageView menuButton = findViewById(R.id.iv_menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUsage(MessengerService.USAGE_FINISH);
                DetailWebViewADActivity.this.finish();
            }
        });

        // The bar starts at zero width with a fixed height; updateProgress widens it in proportion
        // to load progress.
        progressBar = findViewById(com.android.utils.hades.sdk.R.id.progress);
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        progressBarHeight = getResources().getDimensionPixelOffset(R.dimen.default_webview_process_bar_height);
        layoutParams.height = progressBarHeight;
        layoutParams.width = 0;
        progressBar.setLayoutParams(layoutParams);
        progressBar.setBackgroundColor(getResources().getColor(R.color.default_webview_process_bar_color));
        // The full screen width stands for 100%.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    private void updateProgress(int progress) {
        // Both the blank page and the real page reach 100. Only the first has getUrl equal to
        // about:blank, so the real page is loaded once and never loops.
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
            // Width grows with progress; on a 1080-pixel screen, progress 45 gives 1080 * 45 / 100
            // = 486 pixels.
            layoutParams.width = (screenWidth * progress) / 100;
            progressBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns true when the URL has been handled here, which tells the WebView not to load it. It
     * returns false only when starting an outside activity throws.
     */
    private boolean handleUrl(String url) {
        // Mail links become a send intent filled from the parsed address, body, subject and copy
        // fields.
        if (url.startsWith("mailto:")) {
            MailTo mt = MailTo.parse(url);
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
            i.putExtra(android.content.Intent.EXTRA_TEXT, mt.getBody());
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, mt.getSubject());
            i.putExtra(android.content.Intent.EXTRA_CC, mt.getCc());
            i.setType("message/rfc822");
            try {
                startActivity(i);
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        // The "http" prefix matches https as well; any other scheme, such as tel: or market:, is
        // passed to whichever app handles it.
        if (!url.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
        // Web links from other hosts are still loaded in this WebView, not in a browser.
        webView.loadUrl(url);
        return true;
    }

    /**
     * The first call inflates the error layout and adds it beside the WebView. Later calls just
     * swap visibility, so at most one error view is added.
     */
    final void showErrorView() {
        if (errorView != null) {
            webView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                errorView = getLayoutInflater().inflate(R.layout.custom_error_view, null);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // This is the WebView's own LayoutParams object, so the error view shares it and
                // takes the same place in the parent.
                errorView.setLayoutParams(layoutParams);
                parent.addView(errorView);
                webView.setVisibility(View.GONE);
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the error view reloads the current page and hides the error
                        // view.
                        loadOrReload(false);
                    }
                });
            }
        }
    }

    /**
     * Both paths make the WebView visible and hide the error view before loading, so a retry never
     * leaves the error showing.
     */
    private void loadOrReload(boolean load) {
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
        // Loading the blank page starts the chain that updateProgress completes by loading url.
        webView.loadUrl(BLANK_URL);
    }

    @Override
    public void onBackPressed() {
        try {
            // Any exception while starting the back intent is caught here, and then neither the
            // usage message nor finish runs.
            if (backIntent != null) {
                startActivity(backIntent);
            }
            sendUsage(MessengerService.USAGE_ONBACK_CLK);
            if (finishOnBack) {
                finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        // Sent before unbinding, while the connection can still carry the message.
        sendUsage(MessengerService.USAGE_STAY_DURATION);
        super.onStop();
        if (bound) {
            unbindService(connection);
            bound = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Detaches the WebView by clearing its parent before destroying it; this also removes
            // the error view if one was added.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeAllViews();
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private void sendUsage(int what) {
        // While not connected, the message is dropped without an error; a RemoteException from the
        // service side is logged instead.
        if (bound && messenger != null) {
            try {
                messenger.send(Message.obtain(null, what));
            } catch (RemoteException e) {
                AnalyzeLogger.logException(e);
            }
        }
    }
}
