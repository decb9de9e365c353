/*
 * A FrameLayout with no behavior of its own. Its three constructors and its onMeasure, draw and
 * onLayout overrides each call the superclass with the same arguments, so it measures, draws and
 * lays out children exactly as FrameLayout does.
 */
package com.daltedex.smartinput5.ui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InputLayoutBackView extends FrameLayout {

    public InputLayoutBackView(Context context) {
        super(context);
    }

    public InputLayoutBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputLayoutBackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

}
