package com.daltedex.smartinput5.ui.skinappshop;

import android.os.Bundle;

/** The native store's sticker page on its own screen. */
public class StickerStoreActivity extends StoreTabActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTab(StoreActivity.TAB_STICKER);
    }
}
