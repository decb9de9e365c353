package com.daltedex.smartinput5.ui.schema;

/** One row of a {@link KeyboardSchema}; unset values fall back to the keyboard's. */
public class RowSchema {
    public KeySchema[] keys;
    public String rowEdgeFlags;
    public String splitRow;
    public String splitWidth;
    public String keyWidth;
    public String keyHeight;
    public String altTextX;
    public String altTextXAlign;
    public String altTextY;
    public String altTextYAlign;
    public String mainOnlyTextSize;
    public String mainTextSize;
    public String mainTextY;
    public String mainTextYAlign;
}
