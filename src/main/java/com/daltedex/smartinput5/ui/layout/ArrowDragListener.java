package com.daltedex.smartinput5.ui.layout;

/**
 * Hears the drag of the undocked keyboard: shown when the drag starts (sync the state with the
 * current layout), undocked on each move (lay the panel out where the state says), docked when it
 * ends (keep the panel where it was left).
 */
public interface ArrowDragListener {
    void onLayoutShown(ArrowDragState state);

    void onLayoutUndocked(ArrowDragState state);

    void onLayoutDocked(ArrowDragState state);
}
