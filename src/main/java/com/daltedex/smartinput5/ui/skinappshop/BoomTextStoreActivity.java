package com.daltedex.smartinput5.ui.skinappshop;

import android.os.Bundle;

/** The native store's boomtext page on its own screen. */
public class BoomTextStoreActivity extends StoreTabActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTab(StoreActivity.TAB_BOOMTEXT);
    }
}
