package com.daltedex.smartinput.utilities;

import android.util.Log;

/** The app's log: debug messages go to the platform log under the caller's tag. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
