package com.daltedex.smartinput5.func.paopaopanel;

/** What the bubble panel above the keyboard shows: 0 nothing, 2 handwriting. */
public final class PaopaoPanelState {
    private static int showMode;

    private PaopaoPanelState() {
    }

    public static int getShowMode() {
        return showMode;
    }
}
