/*
 * Builds a key whose title falls back to a comma when its template gives none. The base class
 * fills the key info first, and this subclass then patches it.
 */
package com.daltedex.smartinput5.ui;

import android.content.res.Resources;

import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.schema.KeySchema;

/** The comma key: commits a comma. */
public class CommaKey extends BaseKey {

    public CommaKey(Resources res, Keyboard keyboard, int x, int y, KeySchema schema, KeyStyle style,
              KeyAttributes attrs) {
        super(res, keyboard, x, y, schema, style, attrs);
    }

    @Override
    protected void updateKeyInfo() {
        super.updateKeyInfo();
        // A title the base update already set is kept. Only a null title becomes a comma, with
        // printTitle 1 as the other keys use for a drawn title.
        if (mSoftKeyInfo.mainTitle == null) {
            mSoftKeyInfo.mainTitle = ",";
            mSoftKeyInfo.printTitle = 1;
        }
    }
}
