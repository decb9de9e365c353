/*
 * Tab key on the smiley keyboard that hands its presses to a SmileyActionListener and shows the
 * pressed background while its name matches the current setting.
 */
package com.daltedex.smartinput5.ui;

import android.content.res.Resources;

import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.schema.KeySchema;

/**
 * class for smiley tab key
 */
public class SmileyTabKey extends BaseKey {

    public SmileyTabKey(Resources res, Keyboard keyboard,
            int x, int y, KeySchema keySchema) {
        this(res, keyboard, x, y, keySchema, null, null);
    }

    public SmileyTabKey(Resources res, Keyboard keyboard,
            int x, int y, KeySchema keySchema, KeyStyle singleStyle, KeyAttributes attr) {
        super(res, keyboard, x, y, keySchema, singleStyle, attr);
    }

    /**
     * update mActionListener
     */
    @Override
    protected void updateActionListener() {
        mActionListener = new SmileyActionListener(this);
    }

    @Override
    protected void updateKeyInfo() {
        // When the keyboard has an updater, it refreshes this key's info before the base class
        // update runs.
        if (mKeyboard.keyInfoUpdater != null) {
            mKeyboard.keyInfoUpdater.updateKeyInfo(this);
        }
        super.updateKeyInfo();
    }

    protected boolean isCurrent() {
        // A key with no name is never current; otherwise it is current when its name ends with the
        // value of string setting 229.
        return keyName == null ? false : keyName.endsWith(Settings.getInstance().getStringSetting(229));
    }

    @Override
    protected int[] getBackState(){
        return isCurrent()? STATE_PRESSED : super.getBackState();
    }

}
