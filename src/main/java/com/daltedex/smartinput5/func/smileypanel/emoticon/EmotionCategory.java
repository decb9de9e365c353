/*
 * Resolves each emoticon tab to its keys by scanning every Emoticon constant on each call and
 * wrapping the ones whose names match the tab as SmileyKey objects. getCategory finds a tab by its
 * exact enum name.
 */
package com.daltedex.smartinput5.func.smileypanel.emoticon;

import com.daltedex.smartinput5.func.smileypanel.KeyCategory;
import com.daltedex.smartinput5.func.smileypanel.SmileyKey;
import com.daltedex.smartinput5.func.smileypanel.unicode.Emoticon;

import java.util.ArrayList;

/** The text-emoticon tabs: each holds the Emoticon constants tagged key_<tab>_<n>, in table order. */
public enum EmotionCategory implements KeyCategory {
    horizontal, happy, wired, negative, love, art;

    @Override
    public SmileyKey[] getKeys() {
        // The trailing underscore matches the full tab name, so the prefix for happy is key_happy_
        // and a constant named key_happyx_1 is not taken.
        String prefix = "key_" + name() + "_";
        ArrayList<SmileyKey> keys = new ArrayList<SmileyKey>();
        for (Emoticon emoticon : Emoticon.values()) {
            if (emoticon.name().startsWith(prefix)) {
                keys.add(new SmileyKey(emoticon));
            }
        }
        // A new array is built on every call, and a tab with no matching constants yields an empty
        // array.
        return keys.toArray(new SmileyKey[keys.size()]);
    }

    /** The tab of that name, or null. */
    public static KeyCategory getCategory(String category) {
        for (EmotionCategory c : values()) {
            // The match is case-sensitive, and a null name matches nothing, so null is returned.
            if (c.name().equals(category)) {
                return c;
            }
        }
        return null;
    }
}
