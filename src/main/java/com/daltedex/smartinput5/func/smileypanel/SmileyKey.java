package com.daltedex.smartinput5.func.smileypanel;

import com.daltedex.smartinput5.func.smileypanel.unicode.UnicodeSymbol;

/** One key of the smiley pad: the symbol it types. */
public class SmileyKey {
    public final UnicodeSymbol symbol;

    public SmileyKey(UnicodeSymbol symbol) {
        this.symbol = symbol;
    }
}
