package com.daltedex.smartinput5.ui.control;

import android.content.res.TypedArray;
import android.util.TypedValue;

/** Reads styleable values that may be dimensions or fractions. */
public class TypedArrayReader {
    /**
     * The value at index in pixels: unset gives base, a fraction is taken of base, a dimension is
     * read as such (def when it cannot be).
     */
    public static int readDimension(TypedArray array, int index, int base, int def) {
        TypedValue value = array.peekValue(index);
        if (value == null) {
            return base;
        }
        if (value.type == TypedValue.TYPE_FRACTION) {
            return Math.round(value.getFraction(base, base));
        }
        return array.getDimensionPixelSize(index, def);
    }
}
