package com.daltedex.smartinput5.ui;

import android.view.View;

/** Closes the language selector (the More cell; the language list is already in the row). */
class MoreClickListener implements View.OnClickListener {
    private final LanguageSelectorPopup mPopup;

    MoreClickListener(LanguageSelectorPopup.LanguageItem item, LanguageSelectorPopup popup) {
        mPopup = popup;
    }

    @Override
    public void onClick(View v) {
        mPopup.dismiss();
    }
}
