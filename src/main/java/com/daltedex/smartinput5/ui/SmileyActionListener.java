package com.daltedex.smartinput5.ui;

import com.daltedex.smartinput5.engine.Settings;

/** A smiley tab key makes its tab current (string setting 229, the key name's suffix) and shows it. */
class SmileyActionListener implements BaseKey.ActionListener {
    private final SmileyTabKey mKey;

    SmileyActionListener(SmileyTabKey key) {
        mKey = key;
    }

    @Override
    public void onKeyAction() {
        String tab = mKey.keyName.substring(mKey.keyName.lastIndexOf('_') + 1);
        Settings.getInstance().setStringSetting(229, tab);
        mKey.mKeyboard.keyboardView.showSmileyKeyboard();
    }
}
