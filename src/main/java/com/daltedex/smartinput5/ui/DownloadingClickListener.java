/*
 * The item and popup are fixed at construction. A click closes the popup before it hands the
 * item's language id to the popup's listener.
 */
package com.daltedex.smartinput5.ui;

import android.view.View;

import com.daltedex.smartinput5.func.AppContext;

/** Picks an installed, ready language: it becomes current and its keyboard shows. */
class DownloadingClickListener implements View.OnClickListener {
    private final LanguageSelectorPopup.LanguageItem mItem;
    private final LanguageSelectorPopup mPopup;

    DownloadingClickListener(LanguageSelectorPopup.LanguageItem item, LanguageSelectorPopup popup) {
        mItem = item;
        mPopup = popup;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the listener runs, so the listener's work happens after
        // the selector closes.
        mPopup.dismiss();
        mPopup.listener.onLanguageSelected(mItem.language.id);
    }
}
