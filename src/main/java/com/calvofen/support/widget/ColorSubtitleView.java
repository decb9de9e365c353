/*
 * Inflates a subtitle row layout into this view when it is built and looks up its two text views
 * and its divider image. The text views are stored in fields inherited from ColorDivisionView. The
 * divider's side margins can be changed at any time after construction.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import color.support.v7.appcompat.R;

public class ColorSubtitleView extends ColorDivisionView {

	/**
	 * Holds the view found by id after inflation. It is null if the layout has no such id, which
	 * is why the margin setter checks it first.
	 */
	private ImageView divider;

	public interface OnTailClickListener {
		void onClick();
	}

	public ColorSubtitleView(Context context) {
		this(context, null);
	}

	public ColorSubtitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing true attaches the inflated children to this view, so the findViewById lookups
		// below can only succeed after this call.
		LayoutInflater.from(getContext()).inflate(
				R.layout.color_subtitle_view, this, true);
		leftText = (TextView) findViewById(R.id.leftText);
		rightText = (TextView) findViewById(R.id.rightText);
		divider = (ImageView) findViewById(R.id.divider);
	}

	public void setTextColor(int color) {
	}

	public void setTailTextColor(int color) {
	}

	public void setTailClickListener(final OnTailClickListener l) {
	}

	public void setImage(int resId) {
	}

	public void setImage(Drawable drawable) {
	}

	public void setDividerHoritalMargin(int startMargin, int endMargin) {
		if (divider != null) {
			// The cast requires the divider's parent to be a RelativeLayout.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) divider.getLayoutParams();
			// Top and bottom margins are set to 0. For example, (16, 8) gives left 16, top 0,
			// right 8 and bottom 0.
			lp.setMargins(startMargin, 0, endMargin, 0);
			divider.setLayoutParams(lp);
		}
	}

	public void setMessage(int resid) {
	}

	public void setMessage(String message) {
	}

	public void setTailMessage(int resid) {
	}

	public void setTailMessage(String message) {
	}

	public void setTextSize(int resid) {
	}
}
