package com.daltedex.smartinput5.engine;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The keyboard's settings, kept by numeric id. A value may also belong to a category and a key
 * within it, and always belongs to a screen orientation: the Config's when one is passed, else the
 * orientation the app is in now. Values live in memory and are persisted by writeBack (or by a set
 * with sync on) to the "settings" preferences file, from which they are loaded at start.
 */
public class Settings {
    private static final String PREFS_NAME = "settings";
    private static final String KEY_PREFIX = "setting_";
    /** Values of settings before anything is stored. */
    private static final Map<Integer, Object> DEFAULTS = new HashMap<Integer, Object>();

    static {
        DEFAULTS.put(601, 255);     // background alpha: opaque
        DEFAULTS.put(613, -1);      // undock margin: not set, the default geometry applies
        DEFAULTS.put(614, true);    // undock defaults still to be applied
        DEFAULTS.put(229, "emoji"); // current smiley tab
        DEFAULTS.put(644, "keyboard_aremoji_bear"); // current AR emoji character
    }

    private static Settings sInstance;

    private final Context mContext;
    private final SharedPreferences mPrefs;
    private final Map<String, Object> mValues = new HashMap<String, Object>();

    private Settings(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mValues.putAll(mPrefs.getAll());
    }

    /** Loads the persisted settings; values held in memory and not written back are dropped. */
    public static synchronized void initialize(Context context) {
        sInstance = new Settings(context);
    }

    public static boolean isInitialized() {
        return sInstance != null;
    }

    public static Settings getInstance() {
        return sInstance;
    }

    public static String getKeyById(int id) {
        return KEY_PREFIX + id;
    }

    /** The id of a key that getKeyById made; -1 for any other key. */
    public int getIdByKey(String key) {
        if (key != null && key.startsWith(KEY_PREFIX)) {
            try {
                return Integer.parseInt(key.substring(KEY_PREFIX.length()));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    private String storageKey(int id, int category, String key, Config config) {
        int orientation = config != null ? config.getOrientation()
                : mContext.getResources().getConfiguration().orientation;
        StringBuilder sb = new StringBuilder(getKeyById(id));
        if (category >= 0) {
            sb.append('_').append(category);
        }
        if (key != null) {
            sb.append('_').append(key);
        }
        return sb.append("_o").append(orientation).toString();
    }

    private synchronized Object get(int id, int category, String key, Config config) {
        Object value = mValues.get(storageKey(id, category, key, config));
        return value != null ? value : DEFAULTS.get(id);
    }

    private void set(int id, Object value, int category, String key, Config config, boolean sync) {
        synchronized (this) {
            mValues.put(storageKey(id, category, key, config), value);
        }
        if (sync) {
            writeBack();
        }
    }

    public boolean getBoolSetting(int id) {
        return getBoolSetting(id, -1, null, null);
    }

    public boolean getBoolSetting(int id, int category, String key, Config config) {
        Object value = get(id, category, key, config);
        return value instanceof Boolean && (Boolean) value;
    }

    public int getIntSetting(int id) {
        return getIntSetting(id, -1, null, null);
    }

    public int getIntSetting(int id, int category, String key, Config config) {
        Object value = get(id, category, key, config);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public long getLongSetting(int id) {
        Object value = get(id, -1, null, null);
        return value instanceof Long ? (Long) value : 0L;
    }

    public void setLongSetting(int id, long value) {
        set(id, value, -1, null, null, false);
    }

    public String getStringSetting(int id) {
        Object value = get(id, -1, null, null);
        return value instanceof String ? (String) value : null;
    }

    public void setStringSetting(int id, String value) {
        set(id, value, -1, null, null, false);
    }

    public void setBoolSetting(int id, boolean value) {
        setBoolSetting(id, value, -1, null, null, false);
    }

    public void setBoolSetting(int id, boolean value, boolean sync) {
        setBoolSetting(id, value, -1, null, null, sync);
    }

    public void setBoolSetting(int id, boolean value, int category, String key, Config config, boolean sync) {
        set(id, value, category, key, config, sync);
    }

    public void setIntSetting(int id, int value) {
        setIntSetting(id, value, -1, null, null, false);
    }

    public void setIntSetting(int id, int value, boolean sync) {
        setIntSetting(id, value, -1, null, null, sync);
    }

    public void setIntSetting(int id, int value, int category, String key, Config config, boolean sync) {
        set(id, value, category, key, config, sync);
    }

    /** Persists every value held in memory. */
    public void writeBack() {
        SharedPreferences.Editor editor = mPrefs.edit();
        synchronized (this) {
            for (Map.Entry<String, Object> entry : mValues.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Boolean) {
                    editor.putBoolean(entry.getKey(), (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(entry.getKey(), (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(entry.getKey(), (Long) value);
                } else if (value instanceof String) {
                    editor.putString(entry.getKey(), (String) value);
                }
            }
        }
        editor.commit();
    }
}
