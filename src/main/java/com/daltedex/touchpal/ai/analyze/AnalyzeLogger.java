package com.daltedex.touchpal.ai.analyze;

import android.util.Log;

/** Logs the AI layer's caught exceptions, and counts them in the usage record. */
public class AnalyzeLogger {
    public static void logException(Throwable e) {
        Log.w("AI", e);
        UsageAnalytics.record("exception", e.getClass().getSimpleName());
    }
}
