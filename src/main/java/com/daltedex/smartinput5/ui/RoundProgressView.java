package com.daltedex.smartinput5.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.ThemeResources;
import com.emoji.keyboard.touchpal.oppo.R;

/**
 * onDraw builds a new Paint, RectF and gradient on every frame.
 */
@SuppressLint("DrawAllocation")
public class RoundProgressView extends View {

	/**
	 * The color of the background circle
	 */
	private int circleColor;

	/**
	 * Progress circle color
	 */
	private int circleProgressColor;

	/**
	 * The color of the center characters
	 */
	private int textColor;

	/**
	 * The size of the center characters
	 */

	private float textSize;

	/**
	 * The width of the background circle
	 */
	private float roundWidth;

	/**
	 * The width of the progress circle
	 */
	private float progressCircleWidth;

	/**
	 * Progress maximum value
	 */
	private int max;

	/**
	 * Current progress
	 */
	private int progress;

	/**
	 * Text to be displayed in the center
	 */
	private String[] textArray = new String[]{"", "", ""};

	/**
	 * Whether the text is shown
	 */
	private boolean showText;

	/**
	 * Ring shape
	 */
	public static final int STYLE_RING = 0;
	/**
	 * Pie shape
	 */
	public static final int STYLE_PIE = 1;

	/**
	 * Shape
	 */
	private int style;

	private Paint paint;

	public RoundProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressView(Context context) {
		this(context, null);
	}

	public RoundProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read by position, so these indices must follow the order of the
		// RoundProgressView styleable.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressView);
		// Get the custom attributes by index
		circleColor = mTypedArray.getColor(0,
				Color.rgb(228,232,237));
		circleProgressColor = mTypedArray.getColor(1,
				Color.rgb(216,6,7));
		textColor = mTypedArray.getColor(4,
				Color.rgb(216,6,7));
		// The defaults are raw pixels, not dp.
		textSize = mTypedArray.getDimension(5, 18);
		roundWidth = mTypedArray.getDimension(2, 3f);
		progressCircleWidth = mTypedArray.getDimension(3, 3f);
		max = mTypedArray.getInteger(6, 100);
		showText = mTypedArray.getBoolean(7, true);
		style = mTypedArray.getInt(8, 0);
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint = new Paint();

		// Only the width is read, so the circle is centered as if the view were square.
		int centerX = getWidth() / 2; // Center, used for both x and y
		// Inset by half the stroke so the ring stays inside the view: width 100 with roundWidth 6
		// gives centerX 50 and radius 47.
		int radius = (int) (centerX - roundWidth / 2); // the radius of the center circle
		paint.setColor(circleColor); // Set the circular color
		paint.setStyle(Paint.Style.STROKE); // Hollow circle
		paint.setStrokeWidth(roundWidth); // Set the thickness of the ring
		paint.setAntiAlias(true);  // Anti-aliasing
		canvas.drawCircle(centerX, centerX, radius, paint); // Draw a circle to the canvas, the circle's x, y coordinates, radius, the paint to draw

		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setStyle(Paint.Style.FILL);

		for (int i = 0; i < textArray.length; i++) {
			float float_textSize;
			// For three entries only index 1 gets the full textSize; the others get 2/7 of it (18
			// gives about 5.14).
			if (i == textArray.length / 2) {
				float_textSize = textSize;
			} else {
				float_textSize = textSize * 2f / 7f;
			}
			int offset = 0;
			if (i < textArray.length - 1) {
				offset = radius / 8;
			}
			paint.setTextSize(float_textSize);

			float textWidth = paint.measureText(textArray[i]);

			if (showText && style == STYLE_RING) { // Text is only drawn in ring style
				// Baseline steps by half the radius per line around the center, so three entries
				// sit above, at and below the middle. Every line but the last is raised a further
				// radius / 8.
				canvas.drawText(textArray[i], centerX - textWidth / 2, float_textSize / 2 + ((i - 1) * radius / 2 + centerX) - offset, paint); // Draw the lines of text centered horizontally inside the ring
			}
		}

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(progressCircleWidth);
		paint.setColor(circleProgressColor);  // set the color progress circular
		RectF oval = new RectF(centerX - radius, centerX - radius, centerX
				+ radius, centerX + radius); // bounds of the progress circle

		ThemeResources r = AppContext.getInstance().getThemeResources();
		int startColor = r.getColor(R.color.invite_vip_progress_circle_start_color);
		int endColor = r.getColor(R.color.invite_vip_progress_circle_end_color);
		int middleColor = r.getColor(R.color.invite_vip_progress_circle_middle_color);

		LinearGradient lg = new LinearGradient(centerX, centerX - radius,
				centerX, centerX + radius, new int[]{startColor, middleColor, endColor},
				new float[]{0.00f, 0.50f, 1.00f}, Shader.TileMode.CLAMP);

		// The arc is drawn with the theme's gradient, replacing circleProgressColor set above.
		paint.setColor(endColor);
		paint.setShader(lg);

		switch (style) {
			case STYLE_PIE: {
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				if (progress != 0)
					canvas.drawArc(oval, -90, progress * 360 / max, true, paint); // Filled sector starting at the top
			}
			break;
			case STYLE_RING: {
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawArc(oval, -90, progress * 360 / max, false, paint); // Arc starting at the top
			}
			break;
		}
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * Set the progress of the maximum
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		// Lowering max does not re-clamp the stored progress.
		this.max = max;
	}

	/**
	 * Get the progress value
	 */
	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * Set the progress, clamped to the maximum; may be called from any thread
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Values above max are clamped to max rather than rejected.
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			// postInvalidate lets this be called off the UI thread. The other setters do not
			// redraw.
			postInvalidate();
		}

	}

	public int getCricleColor() {
		return circleColor;
	}

	public void setCircleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return circleProgressColor;
	}

	public void setCircleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public float getProgressCircleWidth() {
		return progressCircleWidth;
	}

	public void setProgressCircleWidth(float progressCircleWidth) {
		this.progressCircleWidth = progressCircleWidth;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setTextArray(String[] array) {
		// Stores the caller's array itself. Drawing positions assume three entries.
		this.textArray = array;
	}

}
