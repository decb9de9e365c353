/*
 * Static shortcuts that read strings from the context's resources, either plain or formatted with
 * arguments.
 */
package com.daltedex.smartinput5.func.resource;

import android.content.Context;

/** Reads the app's resources. */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * With no arguments after the id, Java picks the two-parameter overload instead of this one.
     */
    public static String getString(Context context, int resId, Object... args) {
        return getFormattedString(context, resId, args);
    }

    public static String getFormattedString(Context context, int resId, Object... args) {
        return context.getResources().getString(resId, args);
    }
}
