package com.daltedex.smartinput5.ui;

import android.content.res.Resources;

import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.schema.KeySchema;

import java.util.HashMap;
import java.util.Map;

/**
 * A character key (keyType "Key"): commits its main title. The function keys the templates also
 * give this type (sym, smiley, abc) are run by the keyboard view.
 */
public class Key extends BaseKey {

    /** Titles of the keys that the templates give neither a title nor an icon. */
    private static final Map<String, String> DEFAULT_TITLES = new HashMap<>();

    static {
        DEFAULT_TITLES.put("Dot", ".");
        DEFAULT_TITLES.put("Comma", ",");
        DEFAULT_TITLES.put("sk_sym", "?123");
        DEFAULT_TITLES.put("sk_num", "123");
        DEFAULT_TITLES.put("sk_abc", "ABC");
    }

    public Key(Resources res, Keyboard keyboard, int x, int y, KeySchema schema) {
        this(res, keyboard, x, y, schema, null, null);
    }

    public Key(Resources res, Keyboard keyboard, int x, int y, KeySchema schema, KeyStyle style,
              KeyAttributes attrs) {
        super(res, keyboard, x, y, schema, style, attrs);
    }

    @Override
    protected void updateKeyInfo() {
        super.updateKeyInfo();
        if (mSoftKeyInfo.mainTitle == null && icon == null) {
            mSoftKeyInfo.mainTitle = DEFAULT_TITLES.get(keyName);
        }
    }
}
