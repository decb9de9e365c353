/*
 * After the base class fills the key info, the title is replaced with the display name of the
 * engine's current language, read through the language manager.
 */
package com.daltedex.smartinput5.ui;

import android.content.res.Resources;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.language.LanguageInfo;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.schema.KeySchema;

/** The language key: shows the current language; the keyboard view opens the language selector when it is released. */
public class LanguageKey extends BaseKey {

    public LanguageKey(Resources res, Keyboard keyboard, int x, int y, KeySchema schema, KeyStyle style,
              KeyAttributes attrs) {
        super(res, keyboard, x, y, schema, style, attrs);
    }

    @Override
    protected void updateKeyInfo() {
        super.updateKeyInfo();
        // Before the engine is initialized, no language is read, info stays null and the title
        // from the base update is kept.
        LanguageInfo info = Engine.isInitialized() ? AppContext.getInstance().getLanguageManager()
                .getLanguageInfo(Engine.getInstance().getCurrentLanguageId()) : null;
        // With info present, the display name overrides any template title, and printTitle 1 marks
        // it to be drawn.
        if (info != null) {
            mSoftKeyInfo.mainTitle = info.displayName;
            mSoftKeyInfo.printTitle = 1;
        }
    }
}
