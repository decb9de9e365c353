package com.daltedex.smartinput5.ui.skinappshop;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.daltedex.smartinput5.func.mainentrance.SkinUpgradeManager;
import com.daltedex.smartinput5.net.TWebView;

import java.lang.ref.WeakReference;

/** The open native store: its screen, the tabs' web views (by page index 0-3), the detail page asked for. */
public class StoreSession {
    private static final StoreSession sInstance = new StoreSession();

    private final SparseArray<TWebView> webViews = new SparseArray<>();
    private WeakReference<StoreActivity> activity = new WeakReference<>(null);
    private SkinUpgradeManager skinUpgradeManager;
    private Handler ipcHandler;
    private long startTime;
    private boolean paused;
    private int currentTab = -1;
    private String detailUrl;
    private int detailPage;

    public static StoreSession getInstance() {
        return sInstance;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSkinUpgradeManager(SkinUpgradeManager manager) {
        skinUpgradeManager = manager;
    }

    public void clearListeners() {
        ipcHandler = null;
    }

    public void setActivity(StoreActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setIpcHandler(Handler handler) {
        ipcHandler = handler;
    }

    /** The session handles no key: Back in a detail page goes back in the tab's web view, to the tab's page. */
    public boolean handleKeyUp(Object event, Activity activity, int pageIndex) {
        return false;
    }

    public TWebView getWebView(int pageIndex) {
        return webViews.get(pageIndex);
    }

    public TWebView getOrCreateWebView(Context context, final int pageIndex) {
        TWebView webView = webViews.get(pageIndex);
        if (webView == null || webView.isDestroyed()) {
            webView = new TWebView(context);
            // A detail page loads once the tab's page is in, so that Back in it returns to the tab's page.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    if (progress == 100) {
                        showDetail(pageIndex);
                    }
                }
            });
            webViews.put(pageIndex, webView);
        }
        return webView;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void onTabLeave(int tab) {
        currentTab = -1;
    }

    public void onTabEnter(int tab) {
        currentTab = tab;
        showDetail(tab);
    }

    /** Loads the detail page asked for in the web view of the tab entered with it, over the tab's page. */
    public void showDetail(int pageIndex) {
        TWebView webView = webViews.get(pageIndex);
        if (detailUrl != null && pageIndex == currentTab && webView != null) {
            webView.loadUrl(detailUrl);
            detailUrl = null;
        }
    }

    public void setDetailUrl(String url) {
        detailUrl = url;
    }

    public void setDetailPage(int page) {
        detailPage = page;
    }

    public void releaseWebView(int pageIndex) {
        TWebView webView = webViews.get(pageIndex);
        if (webView != null) {
            webView.destroy();
            webViews.remove(pageIndex);
        }
    }

    public void release() {
        for (int i = 0; i < webViews.size(); i++) {
            webViews.valueAt(i).destroy();
        }
        webViews.clear();
        detailUrl = null;
        activity.clear();
        skinUpgradeManager = null;
    }
}
