package com.daltedex.smartinput5.ui.control;

import android.content.Context;

/**
 * The keyboard's zoom in the Undock window mode. Nothing zooms the
 * keyboard yet, so it holds no state.
 */
public class UndockKeyboardZoomProvider implements KeyboardZoomProvider {
    public UndockKeyboardZoomProvider(Context context) {
    }
}
