package com.daltedex.smartinput5.func;

import android.app.ActivityManager;
import android.content.Context;

/** The device's memory. */
public final class MemoryInfo {
    private MemoryInfo() {
    }

    /** Total memory in GB. */
    public static double getMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem / (1024.0 * 1024.0 * 1024.0);
    }
}
