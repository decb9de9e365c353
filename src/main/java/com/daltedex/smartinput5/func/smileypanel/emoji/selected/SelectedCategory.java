package com.daltedex.smartinput5.func.smileypanel.emoji.selected;

import com.daltedex.smartinput5.func.smileypanel.KeyCategory;
import com.daltedex.smartinput5.func.smileypanel.SmileyKey;

/** The selected (shorter) emoji tabs. Their emoji tables are not in the app yet, so each tab holds no keys. */
public enum SelectedCategory implements KeyCategory {
    recent, people, nature, objects, places, symbols, flag, activity, food;

    @Override
    public SmileyKey[] getKeys() {
        return new SmileyKey[0];
    }

    /** The tab of that name, or null. */
    public static KeyCategory getCategory(String category) {
        for (SelectedCategory c : values()) {
            if (c.name().equals(category)) {
                return c;
            }
        }
        return null;
    }
}
