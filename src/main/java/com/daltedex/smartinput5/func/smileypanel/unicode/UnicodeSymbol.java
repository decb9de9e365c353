package com.daltedex.smartinput5.func.smileypanel.unicode;

/** A symbol the smiley pad types, looked up by its tag. */
public interface UnicodeSymbol {
    String getUnicodeString();

    UnicodeSymbol getUnicodeByTag(String tag);
}
