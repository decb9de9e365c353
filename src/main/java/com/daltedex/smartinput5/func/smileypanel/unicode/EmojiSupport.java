package com.daltedex.smartinput5.func.smileypanel.unicode;

import android.graphics.Paint;

/** Which emoji the device's fonts can draw. */
public final class EmojiSupport {
    /** A regional-indicator pair (the flag of the United States). */
    private static final String FLAG = "\uD83C\uDDFA\uD83C\uDDF8";
    /** An emoji of the later food and activity sets (avocado, Unicode 9). */
    private static final String EXTENDED = "\uD83E\uDD51";

    private EmojiSupport() {
    }

    public static boolean isFlagSupported() {
        return new Paint().hasGlyph(FLAG);
    }

    public static boolean isExtendedEmojiSupported() {
        return new Paint().hasGlyph(EXTENDED);
    }
}
