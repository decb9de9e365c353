package com.daltedex.smartinput5.ui.control;

import android.view.View;
import android.widget.FrameLayout;

/** Swaps the placeholder function bar for the real candidates view once that sits in the candidates area. */
public final class CandidateViewHelper {
    private CandidateViewHelper() {
    }

    public static void attach(View candidatesView, View fakeFunBar, FrameLayout candidatesArea) {
        if (fakeFunBar != null) {
            boolean attached = candidatesView != null && candidatesView.getParent() == candidatesArea;
            fakeFunBar.setVisibility(attached ? View.GONE : View.VISIBLE);
        }
    }
}
