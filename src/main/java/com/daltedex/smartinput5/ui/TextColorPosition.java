package com.daltedex.smartinput5.ui;

/** Where a themed text colour is used; a theme may give each position its own colour. */
public enum TextColorPosition {
    CANDIDATE_NORMAL,
    CANDIDATE_HIGHLIGHT,
    CANDIDATE_SELECTED
}
