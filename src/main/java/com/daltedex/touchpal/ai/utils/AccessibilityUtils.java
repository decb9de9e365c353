/*
 * Reads the system's list of enabled accessibility services and returns true when it contains this
 * app's package followed by "/", the form a component name takes. It returns false when the
 * setting is unset.
 */
package com.daltedex.touchpal.ai.utils;

import android.provider.Settings;

import com.daltedex.smartinput5.TPApplication;

/** Whether one of this app's accessibility services is switched on. */
public class AccessibilityUtils {
    public static boolean isServiceEnabled() {
        String enabled = Settings.Secure.getString(TPApplication.getAppContext().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(TPApplication.getAppContext().getPackageName() + "/");
    }
}
