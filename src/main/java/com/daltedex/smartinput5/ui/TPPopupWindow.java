/*
 * Thin PopupWindow subclass whose constructors pass straight to the platform ones, except that the
 * view-and-size constructor always creates a non-focusable popup.
 */
package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class TPPopupWindow extends PopupWindow {
    public TPPopupWindow() {
    }

    public TPPopupWindow(Context con) {
        super(con);
    }

    public TPPopupWindow(Context con, AttributeSet attrs) {
        super(con, attrs);
    }

    public TPPopupWindow(View con, int w, int h) {
        super(con, w, h, false);
    }
}
