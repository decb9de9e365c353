package com.daltedex.smartinput5.ui;

import android.content.Context;

/** Size of the screen in pixels, in the current orientation. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Gesture navigation (secure setting navigation_mode 2) leaves no navigation bar. */
    public static boolean isNavigationBarHidden(Context context) {
        return android.provider.Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == 2;
    }
}
