/*
 * Holds one fixed description and puts it on every node that its host view reports to
 * accessibility services.
 */
package com.calvofen.support.widget;

import android.view.View;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;

/** Announces the description given for the bottom bar's left icon. */
class LeftIconDescription extends AccessibilityDelegateCompat {
    private final String description;

    LeftIconDescription(ColorBottomBarView bar, String description) {
        this.description = description;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // This runs after super so the given text replaces whatever description the default pass
        // put on the node.
        info.setContentDescription(description);
    }
}
