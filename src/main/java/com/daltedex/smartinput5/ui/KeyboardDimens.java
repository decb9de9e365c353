package com.daltedex.smartinput5.ui;

/** Proportions of the language selector's cells, and the listener that hears a language picked. */
public class KeyboardDimens {
    /** Cell height of the popup height; the rest is the bottom bar. */
    public static final float ITEM_HEIGHT_RATIO = 0.75f;
    /** Of the cell height. */
    public static final float PADDING_TOP_RATIO = 0.08f;
    public static final float TEXT_HEIGHT_RATIO = 0.25f;
    public static final float ICON_SIZE_RATIO = 0.45f;
    /** Of the cell width. */
    public static final float PADDING_SIDE_RATIO = 0.1f;

    public interface LanguageSelectorListener {
        void onLanguageSelected(String languageId);
    }
}
