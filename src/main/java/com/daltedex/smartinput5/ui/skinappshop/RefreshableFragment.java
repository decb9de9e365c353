/*
 * Adds refresh and visibility hooks to a store tab. refresh reloads the page, and setActive maps
 * to onShow or onHide, which resume or pause the tab's web view.
 */
package com.daltedex.smartinput5.ui.skinappshop;

import android.webkit.WebView;

import com.daltedex.smartinput5.ui.settings.StoreTabFragment;

/** A store tab that reloads on refresh and pauses its page while hidden. */
public class RefreshableFragment extends StoreTabFragment {
    /**
     * Subclasses pass their tab name and a fixed session index, such as 3 for the more tab, so
     * each tab keeps its own web view.
     */
    public RefreshableFragment(String tab, int index) {
        setArguments(tabArguments(tab, index));
    }

    public void refresh() {
        reload();
    }

    public void onShow() {
        if (getView() instanceof WebView) {
            ((WebView) getView()).onResume();
        }
    }

    public void onHide() {
        if (getView() instanceof WebView) {
            ((WebView) getView()).onPause();
        }
    }

    public void setActive(boolean active) {
        if (active) {
            onShow();
        } else {
            onHide();
        }
    }
}
