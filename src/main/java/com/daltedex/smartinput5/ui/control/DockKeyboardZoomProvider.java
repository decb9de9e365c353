package com.daltedex.smartinput5.ui.control;

import android.content.Context;

/**
 * The keyboard's zoom in the Dock window mode. Nothing zooms the
 * keyboard yet, so it holds no state.
 */
public class DockKeyboardZoomProvider implements KeyboardZoomProvider {
    public DockKeyboardZoomProvider(Context context) {
    }
}
