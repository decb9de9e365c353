package com.daltedex.smartinput5.ui.skinappshop;

/** The store's more tab. */
public class MoreFragment extends RefreshableFragment {
    public MoreFragment() {
        super(StoreActivity.TAB_MORE, 3);
    }
}
