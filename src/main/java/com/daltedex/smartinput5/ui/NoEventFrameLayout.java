package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame layout that intercepts every touch by always returning true, so its children never receive
 * touch events and each event goes to this layout's own onTouchEvent.
 */
public class NoEventFrameLayout extends FrameLayout {

	public NoEventFrameLayout(Context context) {
		super(context);
	}

	public NoEventFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoEventFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

}
