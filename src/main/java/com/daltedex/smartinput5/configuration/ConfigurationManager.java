package com.daltedex.smartinput5.configuration;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's configuration values, kept by key in the "configuration" preferences file where the
 * configuration is stored when it is received.
 */
public class ConfigurationManager {
    private static final String PREFS_NAME = "configuration";
    private static ConfigurationManager sInstance;

    private final Context context;
    private final SharedPreferences mPrefs;

    private ConfigurationManager(Context context) {
        this.context = context;
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ConfigurationManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.context != appContext) {
            sInstance = new ConfigurationManager(appContext);
        }
        return sInstance;
    }

    /** The value stored under the type's name, def when there is none. */
    public boolean getBooleanValue(ConfigurationType type, boolean def) {
        return mPrefs.getBoolean(type.name(), def);
    }

    public int getIntegerValue(ConfigurationType type, int def) {
        return mPrefs.getInt(type.name(), def);
    }

    /** The stored value, or null when the key has none. */
    public Object getValue(String key) {
        return mPrefs.getAll().get(key);
    }
}
