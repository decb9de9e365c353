package com.daltedex.smartinput5.func.share;

import android.app.Activity;

/** Sharing from the store: set up once, then bound to the store screen that shares. */
public class ShareManager {
    private static boolean sInitialized;

    public static void initialize() {
        sInitialized = true;
    }

    public static void bindActivity(Activity activity) {
        ShareHelper.init(activity);
    }
}
