/*
 * Static check of one runtime permission against the given context; nothing is requested when it
 * is missing.
 */
package com.daltedex.smartinput5.func.permission.assemable;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app holds a runtime permission. */
public class PermissionChecker {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
