package com.daltedex.smartinput5.ui.control;

import com.daltedex.smartinput5.ui.SoftKeyboardView;

/** Offsets of popups from the keyboard they open over. */
public class AnchorOffset {
    /** The top of the area panels over the keyboard may use: below the status bar. */
    public static int getOffset(android.content.Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The keyboard's left edge in its window, so a popup lines up with a keyboard that is not docked full width. */
    public static int getAnchorOffset(SoftKeyboardView anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        return location[0];
    }
}
