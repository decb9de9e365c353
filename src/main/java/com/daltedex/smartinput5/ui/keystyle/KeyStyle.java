package com.daltedex.smartinput5.ui.keystyle;

import android.graphics.drawable.Drawable;

/** How the keys of one backgroundType look: their background (with its states) and title colour. */
public class KeyStyle {
    public final Drawable background;
    public final int textColor;

    public KeyStyle(Drawable background, int textColor) {
        this.background = background;
        this.textColor = textColor;
    }
}
