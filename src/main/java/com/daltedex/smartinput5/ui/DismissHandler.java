/*
 * When the popup is dismissed, walks the popup's scroll view depth-first and clears the animation
 * of every view in that tree, the root included.
 */
package com.daltedex.smartinput5.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** On dismiss of the language selector, stops the animations of its cells' badges. */
class DismissHandler implements PopupWindow.OnDismissListener {
    private final LanguageSelectorPopup mPopup;

    DismissHandler(LanguageSelectorPopup popup) {
        mPopup = popup;
    }

    @Override
    public void onDismiss() {
        clearAnimations(mPopup.scrollView);
    }

    /**
     * Recursion reaches groups nested at any depth, and a leaf view only has its own animation
     * cleared.
     */
    private static void clearAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
