package com.daltedex.rnstore.othermodule.log;

import android.util.Log;

/** Logs the store's steps under the store's tag. */
public final class RnLogger {
    private static final String TAG = "RnStore";

    private RnLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }
}
