package com.daltedex.touchpal.ai;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.smartinput5.TPApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The AI layer's store: numbers and strings persist in the "ai_preference" preferences file; objects (card
 * lists, requests) live in memory for the process only.
 */
public class AiPreferenceStore {
    private static AiPreferenceStore sInstance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Map<String, Object> objects = new HashMap<>();

    private AiPreferenceStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("ai_preference", Context.MODE_PRIVATE);
    }

    /** The store of the running application (a new one when the application is new). */
    public static synchronized AiPreferenceStore getInstance() {
        if (sInstance == null || sInstance.context != TPApplication.getAppContext()) {
            sInstance = new AiPreferenceStore(TPApplication.getAppContext());
        }
        return sInstance;
    }

    public synchronized Object getObject(String key) {
        return objects.get(key);
    }

    public Object get(String key) {
        return getObject(key);
    }

    /** Keeps the object in memory; the time it was put is kept under key + "_time". */
    public synchronized void put(String key, Object value) {
        objects.put(key, value);
        putLong(key + "_time", System.currentTimeMillis());
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
