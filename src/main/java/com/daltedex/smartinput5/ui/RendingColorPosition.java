package com.daltedex.smartinput5.ui;

/** Where a themed drawable is drawn; a theme may tint each position its own way. */
public enum RendingColorPosition {
    AREMOJI_BTN_BACK_ICON,
    CANDIDATE_BG,
    FUNCTION_BAR_DIVIDER_LINE,
    SPACEKEY_NORMAL_ICON
}
