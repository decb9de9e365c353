package com.daltedex.smartinput5.ui.control;

import android.content.Context;

/**
 * The keyboard's zoom in the undocked game window mode. Nothing zooms the
 * keyboard yet, so it holds no state.
 */
public class UndockGameKeyboardZoomProvider implements KeyboardZoomProvider {
    public UndockGameKeyboardZoomProvider(Context context) {
    }
}
