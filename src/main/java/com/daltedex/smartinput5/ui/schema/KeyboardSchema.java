package com.daltedex.smartinput5.ui.schema;

/**
 * A keyboard layout as the templates give it: every value a String (%p, px, dip or a resource
 * reference, with or without "@"), resolved when the keyboard is built.
 */
public class KeyboardSchema {
    public String height;
    public String slipThreshold;
    public String slideThreshold;
    public String shadowRect;
    public String verticalGap;
    public String horizontalGap;
    public String keyWidth;
    public String keyHeight;
    public String altTextInCorner;
    public String altTextSize;
    public String altTextX;
    public String altTextXAlign;
    public String altTextY;
    public String altTextYAlign;
    public String canSplit;
    public String hasDictSwitcher;
    public String mainOnlyTextSize;
    public String numKeyboardSchemaId;
    public String supportPreviewPopup;
    public RowSchema[] mRows;
}
