/*
 * Holds one key's settings exactly as a template writes them, one public String per attribute. A
 * field left null means the key takes that value from its row or keyboard.
 */
package com.daltedex.smartinput5.ui.schema;

/** One key of a {@link RowSchema}; keyType names the key class that the keyboard makes for it. */
public class KeySchema {
    public String keyName;
    public String keyType;
    public String keyWidth;
    public String keyHeight;
    public String keyX;
    public String keyY;
    public String keyEdgeFlags;
    public String horizontalGap;
    /**
     * In the templates this is the literal title text, such as an emoji or "ABC".
     */
    public String mainTitleRef;
    public String mainTextSize;
    public String mainOnlyTextSize;
    public String mainTextX;
    public String mainTextXAlign;
    public String mainTextY;
    public String mainTextYAlign;
    public String altTextInCorner;
    public String altTextSize;
    public String altTextX;
    public String altTextXAlign;
    public String altTextY;
    public String altTextYAlign;
    /**
     * Picks the KeyStyle. The templates use "fun" for the tab, abc and backspace keys and leave it
     * null on plain keys.
     */
    public String backgroundType;
    public String foregroundType;
    public String foreTextColorType;
    public String triType;
    public String binType;
    public String combineFlag;
    public String keyIcon;
    public String iconPreview;
    public String iconPreviewColorType;
    public String identifyId;
    public String hasLongPressIcon;
    public String ignoreCurve;
    public String ignoreStroke;
    public String supportPreviewPopup;
}
