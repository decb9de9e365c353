/*
 * Base for strategies that feed a MotionEvent into a SoftKeyboardView; setting display metrics is
 * a no-op by default.
 */
package com.daltedex.smartinput5.ui;

import android.util.DisplayMetrics;
import android.view.MotionEvent;

abstract class TouchEvent {
    abstract boolean doEvent(MotionEvent me, SoftKeyboardView keyboard);
    abstract boolean degenerateMultiTouch(MotionEvent me);
    void setDisplayMetrics(DisplayMetrics metrics){};
}
