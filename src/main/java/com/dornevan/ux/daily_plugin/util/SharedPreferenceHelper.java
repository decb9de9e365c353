/*
 * Reads and writes one named preferences file through DailyPluginAgency's context, fetched anew on
 * each call, so the agency must be initialized before any use.
 */
package com.dornevan.ux.daily_plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornevan.ux.daily_plugin.DailyPluginAgency;

/** One preferences file of the host app, opened when first read or written. */
public class SharedPreferenceHelper {
    private final String fileName;

    public SharedPreferenceHelper(String fileName) {
        this.fileName = fileName;
    }

    private SharedPreferences prefs() {
        return DailyPluginAgency.instance().getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, and in getLong as 0, so absence can't be told
        // from a stored empty value.
        return prefs().getString(key, "");
    }

    public void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void removeKey(String key) {
        prefs().edit().remove(key).apply();
    }
}
