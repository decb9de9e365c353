package com.daltedex.touchpal.ai;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.smartinput5.TPApplication;

/** The AI layer's stored values, in the "ai_preference" preferences file. */
public class AiPreferenceStore {
    private static AiPreferenceStore sInstance;

    private final SharedPreferences prefs;

    private AiPreferenceStore(Context context) {
        prefs = context.getSharedPreferences("ai_preference", Context.MODE_PRIVATE);
    }

    public static synchronized AiPreferenceStore getInstance() {
        if (sInstance == null) {
            sInstance = new AiPreferenceStore(TPApplication.getAppContext());
        }
        return sInstance;
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
