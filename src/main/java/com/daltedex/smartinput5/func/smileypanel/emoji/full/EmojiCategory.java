package com.daltedex.smartinput5.func.smileypanel.emoji.full;

import com.daltedex.smartinput5.func.smileypanel.KeyCategory;
import com.daltedex.smartinput5.func.smileypanel.SmileyKey;

/** The full emoji tabs. The emoji tables of the tabs are not in the app yet, so each tab holds no keys. */
public enum EmojiCategory implements KeyCategory {
    recent, people, nature, objects, places, symbols, flag, activity, food;

    @Override
    public SmileyKey[] getKeys() {
        return new SmileyKey[0];
    }

    /** The tab of that name, or null. */
    public static KeyCategory getCategory(String category) {
        for (EmojiCategory c : values()) {
            if (c.name().equals(category)) {
                return c;
            }
        }
        return null;
    }
}
