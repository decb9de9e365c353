package com.daltedex.smartinput5.ui.keystyle;

/**
 * The values a key takes from its row and keyboard where its own schema leaves them unset,
 * already resolved to pixels.
 */
public class KeyAttributes {
    public final float keyWidth;
    public final int keyHeight;
    public final float mainTextSize;
    public final float altTextSize;

    public KeyAttributes(float keyWidth, int keyHeight, float mainTextSize, float altTextSize) {
        this.keyWidth = keyWidth;
        this.keyHeight = keyHeight;
        this.mainTextSize = mainTextSize;
        this.altTextSize = altTextSize;
    }
}
