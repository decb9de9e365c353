package com.daltedex.smartinput5.ui.control;

import android.widget.PopupWindow;

import com.daltedex.smartinput5.ui.SoftKeyboardView;

/** Shows a popup in the keyboard's window at the given gravity and offsets. */
public class PopupPositioner {
    public static void position(PopupWindow popup, SoftKeyboardView anchor, int gravity, int yOffset, int xOffset) {
        if (popup.isShowing()) {
            popup.update(xOffset, yOffset, popup.getWidth(), popup.getHeight());
        } else {
            popup.showAtLocation(anchor, gravity, xOffset, yOffset);
        }
    }
}
