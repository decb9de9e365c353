package com.daltedex.smartinput5.ui.skinappshop;

/** The store's trends tab. */
public class TrendsFragment extends RefreshableFragment {
    public TrendsFragment() {
        super(StoreActivity.TAB_TRENDS, 2);
    }
}
