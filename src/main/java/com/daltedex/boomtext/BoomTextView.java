package com.daltedex.boomtext;

import android.content.Context;
import android.view.View;

/** Shows a boom-text message over the keyboard; its state is 0 idle, 1 moving, 2 expanded. */
public class BoomTextView extends View {
    private int curViewState;

    public BoomTextView(Context context) {
        super(context);
    }

    public int getCurViewState() {
        return curViewState;
    }

    public void setCurViewState(int state) {
        curViewState = state;
        invalidate();
    }
}
