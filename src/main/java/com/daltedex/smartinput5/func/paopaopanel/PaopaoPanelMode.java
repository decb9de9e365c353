package com.daltedex.smartinput5.func.paopaopanel;

/** How the bubble panel sizes itself: 0 fixed, 2 auto-zoom with the keyboard. */
public final class PaopaoPanelMode {
    private static int mode;

    private PaopaoPanelMode() {
    }

    public static int getMode() {
        return mode;
    }
}
