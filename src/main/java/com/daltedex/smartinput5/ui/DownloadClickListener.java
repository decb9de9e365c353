package com.daltedex.smartinput5.ui;

import android.view.View;

import com.daltedex.smartinput5.func.AppContext;

/** Downloads a language that is not installed yet; the selector shows it downloading. */
class DownloadClickListener implements View.OnClickListener {
    private final LanguageSelectorPopup.LanguageItem mItem;
    private final LanguageSelectorPopup mPopup;

    DownloadClickListener(LanguageSelectorPopup.LanguageItem item, LanguageSelectorPopup popup) {
        mItem = item;
        mPopup = popup;
    }

    @Override
    public void onClick(View v) {
        AppContext.getInstance().getLanguageManager().download(mItem.language.id);
        mPopup.populateItems();
    }
}
