/*
 * Dictionary cell tab at session index 1. contentMode picks the page it loads, and the getters
 * return this fragment only for the matching mode, otherwise null.
 */
package com.daltedex.smartinput5.ui.skinappshop;

/** The dictionary (cell) tab: content mode 0 online cells, 1 the user's cells. */
public class SubDictFragment extends RefreshableFragment {
    public int contentMode;

    public SubDictFragment() {
        super(StoreActivity.TAB_CELL, 1);
    }

    @Override
    public String getTab() {
        // Any mode other than 1, not just 0, loads the online page, while getOnlineFragment
        // returns this only for mode 0.
        return contentMode == 1 ? "cell_local" : StoreActivity.TAB_CELL;
    }

    public RefreshableFragment getOnlineFragment() {
        return contentMode == 0 ? this : null;
    }

    public RefreshableFragment getLocalFragment() {
        return contentMode == 1 ? this : null;
    }
}
