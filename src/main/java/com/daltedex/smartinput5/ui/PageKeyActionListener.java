package com.daltedex.smartinput5.ui;

/** The page key of the symbol keyboard turns to its next page. */
class PageKeyActionListener implements BaseKey.ActionListener {
    private final PageKey mKey;

    PageKeyActionListener(PageKey key) {
        mKey = key;
    }

    @Override
    public void onKeyAction() {
        mKey.mKeyboard.keyboardView.showNextSymbolPage();
    }
}
