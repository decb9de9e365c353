/*
 * Static access to the "setting_items" preferences, keyed by each item's enum name, falling back
 * to the item's own default when the key is absent.
 */
package com.daltedex.tark.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.smartinput5.func.SettingItems;

/** Reads and writes the named settings in the "setting_items" preferences file. */
public final class SettingsHelper {
    private static final String PREFS_NAME = "setting_items";

    private SettingsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, SettingItems item) {
        // The default is cast to Integer and unboxed, so this needs an item whose default is an
        // Integer; getBoolean likewise needs a Boolean default.
        return prefs(context).getInt(item.name(), (Integer) item.getDefaultValue());
    }

    public static void setInt(Context context, SettingItems item, int value) {
        // apply updates memory at once and disk later, so an immediate getInt already sees the new
        // value.
        prefs(context).edit().putInt(item.name(), value).apply();
    }

    public static boolean getBoolean(Context context, SettingItems item) {
        return prefs(context).getBoolean(item.name(), (Boolean) item.getDefaultValue());
    }
}
