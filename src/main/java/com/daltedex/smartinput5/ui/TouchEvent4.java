/*
 * Forwards each touch to the keyboard, resetting its current pointer id to 0 on ACTION_DOWN, and
 * always reports that multi-touch is not degenerated.
 */
package com.daltedex.smartinput5.ui;

import android.view.MotionEvent;

public class TouchEvent4 extends TouchEvent {
    @Override
    boolean doEvent(MotionEvent me, SoftKeyboardView keyboard) {
        // every event is dispatched as pointer 0
        if(me.getAction() == MotionEvent.ACTION_DOWN){
        	keyboard.setCurrentPointerId(0);
        }
        keyboard.dispatchEvent(me, 0, false);
        return true;
    }

    @Override
    boolean degenerateMultiTouch(MotionEvent me) {
        return false;
    }
}
