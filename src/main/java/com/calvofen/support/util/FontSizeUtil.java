package com.calvofen.support.util;

/** Text sizes that follow the system font scale up to a cap. */
public class FontSizeUtil {
    /** Each level lets text grow 12.5 % more past the standard size; level 4 caps it at 1.5 times. */
    private static final float STEP_PER_LEVEL = 0.125f;

    /**
     * Takes a size already scaled by fontScale (a dimension in sp) and returns it scaled by no
     * more than the level allows.
     */
    public static float scaleTextSize(float size, float fontScale, int level) {
        float maxScale = 1f + STEP_PER_LEVEL * level;
        return size / fontScale * Math.min(fontScale, maxScale);
    }
}
