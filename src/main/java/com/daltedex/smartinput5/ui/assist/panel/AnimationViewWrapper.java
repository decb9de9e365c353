/*
 * Wraps a view so that a property animator can drive its bottom margin through setBottomMargin.
 */
package com.daltedex.smartinput5.ui.assist.panel;

import android.view.View;
import android.view.ViewGroup;

/** Lets an animator set a view's bottom margin. */
public class AnimationViewWrapper {
    private final View view;

    public AnimationViewWrapper(View view) {
        this.view = view;
    }

    public void setBottomMargin(int margin) {
        // The view's layout params must be MarginLayoutParams; setting them back makes the parent
        // lay the view out again.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.bottomMargin = margin;
        view.setLayoutParams(lp);
    }
}
