package com.daltedex.smartinput5.ui.skinappshop;

import android.os.Bundle;

/** The native store's emoji page on its own screen. */
public class EmojiStoreActivity extends StoreTabActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTab(StoreActivity.TAB_EMOJI);
    }
}
