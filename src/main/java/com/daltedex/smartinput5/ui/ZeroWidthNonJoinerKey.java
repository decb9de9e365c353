/*
 * A soft key that inserts one non-joiner character when its edit runs; all layout, styling and
 * schema data are passed straight through to BaseKey's constructor.
 */
package com.daltedex.smartinput5.ui;

import android.content.res.Resources;

import com.daltedex.smartinput5.engine.inputconnection.AdvancedInputConnection;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.schema.KeySchema;

/** Commits the zero width non-joiner (U+200C). */
public class ZeroWidthNonJoinerKey extends BaseKey {

    public ZeroWidthNonJoinerKey(Resources res, Keyboard keyboard, int x, int y, KeySchema schema, KeyStyle style,
              KeyAttributes attrs) {
        super(res, keyboard, x, y, schema, style, attrs);
    }

    @Override
    protected void onEdit(AdvancedInputConnection ic) {
        // A null input connection skips the commit, so pressing the key with no editor attached
        // changes nothing.
        if (ic != null) {
            ic.commitText("\u200C", 1);
        }
    }
}
