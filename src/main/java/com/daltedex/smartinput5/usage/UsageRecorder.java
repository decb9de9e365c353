/*
 * Writes usage values as text into the "usage" preferences, one key per path plus name, so a later
 * write replaces the earlier value. getInstance builds a new instance whenever it is given a
 * different application context.
 */
package com.daltedex.smartinput5.usage;

import android.content.Context;
import android.content.SharedPreferences;

/** Records usage events: the last value of each key under its path, in the "usage" preferences file. */
public class UsageRecorder {
    private static UsageRecorder sInstance;

    private final Context context;
    private final SharedPreferences prefs;

    private UsageRecorder(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("usage", Context.MODE_PRIVATE);
    }

    public static synchronized UsageRecorder getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A reference comparison, so a new application context replaces the cached instance and
        // its preferences handle.
        if (sInstance == null || sInstance.context != appContext) {
            sInstance = new UsageRecorder(appContext);
        }
        return sInstance;
    }

    public void record(String key, Object value, String path) {
        // Path "/AI/" with key "exception" is stored under "/AI/exception". String.valueOf turns a
        // null value into "null", and apply writes to disk asynchronously.
        prefs.edit().putString(path + key, String.valueOf(value)).apply();
    }
}
