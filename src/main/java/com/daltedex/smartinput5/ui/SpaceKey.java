package com.daltedex.smartinput5.ui;

import android.content.res.Resources;

import com.daltedex.smartinput5.engine.inputconnection.AdvancedInputConnection;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.schema.KeySchema;

/** The space key: commits a space; its icon is reloaded when the Talia panel's visibility changes (see SpaceKeyForSym). */
public class SpaceKey extends BaseKey {

    public SpaceKey(Resources res, Keyboard keyboard, int x, int y, KeySchema schema, KeyStyle style,
              KeyAttributes attrs) {
        super(res, keyboard, x, y, schema, style, attrs);
    }

    protected boolean mLastTaliaVisibility;

    @Override
    protected void updateKeyInfo() {
        super.updateKeyInfo();
        refreshIconColor();
    }

    /** Reloads the icon in the theme's space-key colour. */
    protected void refreshIconColor() {
        int id = Keyboard.getResourceId(mResources, schema.keyIcon);
        if (id != 0) {
            icon = AppContext.getInstance().getThemeResources().getDrawable(id, RendingColorPosition.SPACEKEY_NORMAL_ICON);
        }
    }

    /** Whether a slide on this key may switch the language. */
    public boolean canApplySwitchLanguageMode() {
        return true;
    }

    @Override
    protected void onEdit(AdvancedInputConnection ic) {
        if (ic != null) {
            ic.commitText(" ", 1);
        }
    }
}
