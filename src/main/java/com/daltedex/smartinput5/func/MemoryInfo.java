/*
 * Reads ActivityManager.MemoryInfo afresh on each call and scales its byte counts to the unit that
 * each method returns.
 */
package com.daltedex.smartinput5.func;

import android.app.ActivityManager;
import android.content.Context;

/** The device's memory. */
public final class MemoryInfo {
    private MemoryInfo() {
    }

    /** The memory still available to apps, in KB. */
    public static long getAvailableMemory() {
        // This uses the hub's context, so AppContext must be initialized first; otherwise
        // getContext returns null.
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Integer division drops the remainder: 1536 bytes gives 1 KB.
        return info.availMem / 1024;
    }

    /** Total memory in GB. */
    public static double getMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Dividing by 2^30 in floating point keeps fractions: 6442450944 bytes gives 6.0.
        return info.totalMem / (1024.0 * 1024.0 * 1024.0);
    }
}
