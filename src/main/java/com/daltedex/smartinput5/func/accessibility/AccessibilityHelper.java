/*
 * Tells whether touch exploration is on, so callers can switch to accessible behaviour.
 */
package com.daltedex.smartinput5.func.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityHelper {
    /** True while an accessibility service explores by touch (TalkBack). */
    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A null manager gives false, and touch exploration counts only while accessibility itself
        // is enabled.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
