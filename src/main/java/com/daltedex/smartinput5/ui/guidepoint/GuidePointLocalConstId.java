package com.daltedex.smartinput5.ui.guidepoint;

/** The store tabs' guide points (the dots that draw attention to a tab). */
public enum GuidePointLocalConstId {
    SKIN_TAB_STORE, DICT_TAB_STORE, TRENDS_TAB_STORE, MORE_TAB_STORE
}
