/*
 * A FrameLayout used as the input window container. Every override only forwards to FrameLayout,
 * so children are measured, drawn and placed exactly as in a plain FrameLayout, by their own
 * gravity and margins.
 */
package com.daltedex.smartinput5.ui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WindowLayoutView extends FrameLayout {

    public WindowLayoutView(Context context) {
        super(context);
    }

    public WindowLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowLayoutView(Context context, AttributeSet attrs, int defStyle) {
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
