/*
 * Sends the given text to the accessibility framework as an announcement event, which a running
 * screen reader speaks aloud; nothing is sent when accessibility is off.
 */
package com.daltedex.smartinput5.func;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/** Speaks text under TalkBack, as an accessibility announcement. */
public class Speaker {
    private final Context mContext;

    public Speaker(Context context) {
        mContext = context;
    }

    public void speak(String text) {
        AccessibilityManager manager = (AccessibilityManager) mContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A null text, a missing manager or accessibility switched off drops the call silently.
        if (text == null || manager == null || !manager.isEnabled()) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(text);
        manager.sendAccessibilityEvent(event);
    }
}
