package com.daltedex.smartinput.utilities;

import android.util.Log;

/** Logs how long a named step took, from start to stop, on the calling thread. */
public class TimeTracer {
    private static final ThreadLocal<Object[]> sCurrent = new ThreadLocal<>();

    public static void start(String name) {
        sCurrent.set(new Object[]{name, System.currentTimeMillis()});
    }

    public static void stop() {
        Object[] current = sCurrent.get();
        if (current != null) {
            Log.d("TimeTracer", current[0] + ": " + (System.currentTimeMillis() - (Long) current[1]) + " ms");
            sCurrent.remove();
        }
    }
}
