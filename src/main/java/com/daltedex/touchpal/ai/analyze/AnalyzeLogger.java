package com.daltedex.touchpal.ai.analyze;

import android.util.Log;

/** Logs the AI layer's caught exceptions. */
public class AnalyzeLogger {
    private static final String TAG = "AiAnalyze";

    public static void logException(Exception e) {
        Log.w(TAG, e);
    }
}
