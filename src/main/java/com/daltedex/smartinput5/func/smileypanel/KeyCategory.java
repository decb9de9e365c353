package com.daltedex.smartinput5.func.smileypanel;

/** A tab of the smiley pad: the keys it shows. */
public interface KeyCategory {
    SmileyKey[] getKeys();
}
