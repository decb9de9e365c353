/*
 * Debug logging that checks the host app's debuggable flag on every call; the default-tag and
 * class-name overloads both pass through the tag-and-message form, which does the check.
 */
package com.garsalix.sdk.mobileads.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.garsalix.sdk.mobileads.GarsaLixSDK;

/**
 * Debug logging, on only in a debuggable build of the host app.
 */
public final class LoggerUtils {
    private static final String TAG = "GarsaLixSDK";

    private LoggerUtils() {
    }

    public static boolean isDebugEnable() {
        Context context = GarsaLixSDK.getGlobalContext();
        // While the SDK's global context is null this returns false, so messages are dropped
        // rather than throwing.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String tag, String msg) {
        if (isDebugEnable()) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(Class<?> cls, String msg) {
        d(cls.getSimpleName(), msg);
    }
}
