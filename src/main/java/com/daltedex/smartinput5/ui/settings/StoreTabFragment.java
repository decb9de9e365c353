/*
 * Shows one store tab as a web page. newInstance packs the tab name and a page index into the
 * arguments. onCreateView fetches the web view the store session keeps for that index, detaches it
 * from any earlier parent, and loads the address built from the configured store server. When no
 * server is set, it asks the session to show a pending detail page instead. reload acts only once
 * the fragment's view is that web view.
 */
package com.daltedex.smartinput5.ui.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.configuration.ConfigurationManager;
import com.daltedex.smartinput5.net.TWebView;
import com.daltedex.smartinput5.ui.skinappshop.StoreSession;

/**
 * A store tab: the store server's page of the tab (<store server>/store/<tab>) in the tab's web
 * view, which the store session keeps by index.
 */
public class StoreTabFragment extends Fragment {
    private static final String ARG_TAB = "tab";
    private static final String ARG_INDEX = "index";

    public static StoreTabFragment newInstance(String tab, int index) {
        StoreTabFragment fragment = new StoreTabFragment();
        fragment.setArguments(tabArguments(tab, index));
        return fragment;
    }

    protected static Bundle tabArguments(String tab, int index) {
        Bundle args = new Bundle();
        args.putString(ARG_TAB, tab);
        args.putInt(ARG_INDEX, index);
        return args;
    }

    public String getTab() {
        return getArguments().getString(ARG_TAB);
    }

    /** The page's address; null while no store server is set. */
    String getPageUrl() {
        Object server = ConfigurationManager.getInstance(TPApplication.getAppContext()).getValue(TPApplication.STORE_SERVER_KEY);
        // Trailing slashes are stripped so the path joins with exactly one: a server value
        // "host//" with tab "emoji" gives "host/store/emoji".
        return server == null ? null : server.toString().replaceAll("/+$", "") + "/store/" + getTab();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TWebView webView = StoreSession.getInstance().getOrCreateWebView(getContext(), getArguments().getInt(ARG_INDEX));
        // The session reuses one web view per index across fragment instances, so the view may
        // still sit in an earlier container. A view that has a parent cannot be returned for a new
        // one, hence the removal.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        String url = getPageUrl();
        if (url != null) {
            webView.loadUrl(url);
        } else {
            // With no server there is no tab page, so any waiting detail page is loaded right away
            // instead.
            StoreSession.getInstance().showDetail(getArguments().getInt(ARG_INDEX));
        }
        return webView;
    }

    /** Loads the tab's page again. */
    public void reload() {
        if (getView() instanceof TWebView) {
            ((TWebView) getView()).reload();
        }
    }
}
