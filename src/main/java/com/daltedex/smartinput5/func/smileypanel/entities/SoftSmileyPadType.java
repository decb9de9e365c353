package com.daltedex.smartinput5.func.smileypanel.entities;

/** The kinds of panel the smiley pad shows. */
public enum SoftSmileyPadType {
    AREMOJI
}
