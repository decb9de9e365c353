package com.daltedex.smartinput5.func;

import android.graphics.Typeface;

/** The typeface the keyboard's texts are drawn in. */
public class FontManager {
    public static Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
