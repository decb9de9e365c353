package com.daltedex.smartinput5.ui;

import android.view.View;
import android.view.ViewGroup;

/** Scrolls the language row so that its cell at the given position is at the left edge. */
class ScrollToItemTask implements Runnable {
    private final LanguageSelectorPopup mPopup;
    private final int mPosition;

    ScrollToItemTask(LanguageSelectorPopup popup, int position) {
        mPopup = popup;
        mPosition = position;
    }

    @Override
    public void run() {
        View cell = ((ViewGroup) mPopup.scrollView.getChildAt(0)).getChildAt(mPosition);
        if (cell != null) {
            mPopup.scrollView.smoothScrollTo(cell.getLeft(), 0);
        }
    }
}
