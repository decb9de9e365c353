package com.daltedex.smartinput5.func.smileypanel.widget;

import android.view.View;
import android.view.ViewGroup;

/** Sets a laid-out view's size and margins (pixels) on its layout params. */
final class LayoutHelper {
    private LayoutHelper() {
    }

    static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /** The margin between the view and the next one in its row (start and end). */
    static void setMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = margin;
        params.rightMargin = margin;
        view.setLayoutParams(params);
    }

    static void setAllMargins(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
    }
}
