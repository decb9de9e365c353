package com.daltedex.smartinput5.ui.layout;

import android.graphics.Rect;

/** Gives the region of the input window that takes touches, in place of the computed one. */
public interface TouchRegionProvider {
    Rect getTouchableRegion();
}
