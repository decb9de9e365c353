/*
 * Vertical scroll view used as a keyboard panel, which takes its base width and height from its
 * layout attributes. Width defaults to the screen width and height to the current keyboard height.
 * It scales those sizes by the candidate layout factors when reporting display size. Background
 * alpha follows a user setting when that feature is on.
 */
package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.daltedex.applock.TScrollView;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.ui.control.ArrowBarConfig;
import com.daltedex.smartinput5.ui.control.CandidateLayout;
import com.daltedex.smartinput5.ui.control.ThemeWrapper;
import com.daltedex.smartinput5.ui.control.TypedArrayReader;
import com.emoji.keyboard.touchpal.oppo.R;

public class LeftScrollView extends TScrollView {

	private Context context;
	private AttributeSet attributes;

	protected int widthScale;
	protected int heightScale;

	public LeftScrollView(Context context, AttributeSet attrs) {
		// The base view gets a themed wrapper of the context, while attributes are read through
		// the plain context kept in the field.
		super(ThemeWrapper.wrap(context), attrs);
		this.context = context;
		this.attributes = attrs;
		applyStyleAttributes();
		setVerticalScrollBarEnabled(false);
		setVerticalFadingEdgeEnabled(true);
	}

	private void applyStyleAttributes() {
		int defaultWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Reading the keyboard height needs the engine's keyboard view and keyboard to exist when
		// this view is inflated.
		int defaultHeight = Engine.getInstance().getWidgetManager().getKeyboardView().getKeyboard()
				.getKeyboardHeight();
		TypedArray appearance = context.obtainStyledAttributes(attributes, R.styleable.SoftKeyboard);
		// Style indexes 5 and 6 give width and height; when absent, the screen width and keyboard
		// height are used.
		widthScale = TypedArrayReader.readDimension(appearance,
				5, defaultWidth, 0);
		heightScale = TypedArrayReader.readDimension(appearance,
				6, defaultHeight, 0);
		setMinimumHeight(heightScale);
		setMinimumWidth(widthScale);
		appearance.recycle();
	}

	public int getDisplayHeight() {
		CandidateLayout candidateLayout = Engine.getInstance().getWidgetManager().getCandidateLayout();
		// Scales the stored base height by the current factor and truncates, e.g. 300 × 0.9 gives
		// 270.
		return (int) ((double) heightScale * candidateLayout.getHeightScaleFactor());
	}

	public int getDisplayWidth() {
		CandidateLayout candidateLayout = Engine.getInstance().getWidgetManager().getCandidateLayout();
		return (int) ((double) widthScale * candidateLayout.getWidthScaleFactor());
	}

	protected void applyBackgroundAlpha() {
		Drawable drawable = getBackground();
		// Changes nothing when alpha is disabled or there is no background.
		if (ArrowBarConfig.isAlphaEnabled() && drawable != null) {
			int alpha = Settings.getInstance().getIntSetting(601);
			drawable.setAlpha(alpha);
		}
	}

	public void clearState() {
	}
	
    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }

}
