/*
 * Holds one fixed description and puts it on every node that its host view reports to
 * accessibility services, after the default node info is filled in.
 */
package com.calvofen.support.widget;

import android.view.View;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;

/** Announces the description given for the bottom bar's right icon. */
class RightIconDescription extends AccessibilityDelegateCompat {
    private final String description;

    RightIconDescription(ColorBottomBarView bar, String description) {
        this.description = description;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // This is set last, so it wins over any description the view itself carries.
        info.setContentDescription(description);
    }
}
