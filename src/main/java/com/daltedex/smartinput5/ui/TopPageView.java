/*
 * Candidate bar that lays out up to MAX_ITEMS candidates in a row between optional left and right
 * arrow strips, paints them with theme colors and digit labels, and turns taps into callbacks on a
 * CandidateActionListener. Layout is lazy: drawItems runs layoutItems only while mVisibleCount is
 * 0, and resetState sets it to 0. Until then the per-slot width, x and split arrays are reused. A
 * touch only stores its x; the next draw pass hit-tests it into a pressed item or arrow, and
 * ACTION_UP dispatches from that state. Subclasses adjust widths, gaps, item drawing, arrows and
 * numbering through the protected hooks.
 */
package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.FontManager;
import com.daltedex.smartinput5.func.ThemeResources;
import com.daltedex.smartinput5.func.accessibility.AccessibilityHelper;
import com.daltedex.smartinput5.ui.control.ArrowBarConfig;
import com.daltedex.smartinput5.ui.control.CandidateLayout;
import com.daltedex.smartinput5.ui.control.CandidatePreviewPopup;
import com.daltedex.smartinput5.ui.control.CharUtils;
import com.daltedex.smartinput5.ui.control.CustomizableBaseView;
import com.daltedex.smartinput5.ui.layout.InputLayoutView;
import com.emoji.keyboard.touchpal.oppo.R;

import java.util.Arrays;

/**
 * Registers itself with the shared CandidateLayout as bar listener, so scale changes reach
 * onScaleChanged.
 */
public class TopPageView extends CustomizableBaseView implements CandidateLayout.CandidateBarListener {
    private static final String TAG = "TopPageView";
    /**
     * getCandidate reads this without a null check, so it has to be assigned before the first draw
     * or touch.
     */
    protected CandidateList mCandidates;
    /**
     * Returned for the index exactly one past the list's end, which lets the row end with an extra
     * placeholder item.
     */
    protected Candidate mEmptyCandidate;
    /**
     * Number of items placed by the last layoutItems call; 0 means stale, so the next draw lays
     * out again.
     */
    protected int mVisibleCount;
    protected CandidateActionListener mListener;
    /**
     * Padding added on each side of an item, multiplied by getGapScale.
     */
    protected int mGap;
    /**
     * Lower bound for an item's text part before the gaps are added.
     */
    protected int mItemMinWidth;
    protected boolean mShowNumbers;
    private CandidateLayout mLayout;
    private int mSmallTextSize;
    private int mTextSize;
    private int mSplitTextSize;
    /**
     * Lower bound for a whole item, including gaps.
     */
    private int mMinItemWidth;
    /**
     * x of the active press in view coordinates, or -1 when there is none.
     */
    private int mPressX = -1;
    private Drawable mDivider;
    /**
     * Per-slot flag: true where the candidate is drawn on two lines at mSplitTextSize.
     */
    private final boolean[] mSplitFlags = new boolean[MAX_ITEMS];
    private final Drawable mHighlightDrawable;
    private final Drawable mLeftArrow;
    private final Drawable mRightArrow;
    private final int mNormalColor;
    private final int mHighlightColor;
    private final int mSelectedColor;
    private final Paint mPaint;
    /**
     * These three arrays are indexed by visible slot, matching the candidate index; they are
     * filled by layoutItems.
     */
    private final int[] mTextWidths = new int[MAX_ITEMS];
    private final int[] mItemWidths = new int[MAX_ITEMS];
    private final int[] mItemX = new int[MAX_ITEMS];
    private boolean mShowArrows;
    /**
     * Last text handed to the accessibility text recorder; it is compared by reference, not by
     * content.
     */
    private String mLastPressedText;
    private String mPressedText;
    private boolean mLeftArrowPressed;
    private boolean mRightArrowPressed;
    private boolean mHandled;
    private boolean mLongPressed;
    /**
     * Slot hit by the current press, or -1 when nothing or an arrow is pressed.
     */
    private int mPressedIndex;
    public TopPageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ThemeResources res = AppContext.getInstance().getThemeResources();

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopView);
        // Arrows and numbering are shown when the styled attributes leave them unset.
        mShowArrows = a.getBoolean(1, true);
        mShowNumbers = a.getBoolean(2, true);
        // Without a positive resource id, mDivider stays null and drawItems draws no dividers.
        if (a.getResourceId(4, 0) > 0) {
            mDivider = res.getDrawable(a.getResourceId(4, 0), RendingColorPosition.FUNCTION_BAR_DIVIDER_LINE);
            // The divider spans the candidate bar's height.
            mDivider.setBounds(0, 0, mDivider.getIntrinsicWidth(), Engine.getInstance().getWidgetManager().getCandidateLayout().getCandidateHeight());
        }
        a.recycle();

        // mLayout must be assigned before updateSizes, which reads its scale and width.
        mLayout = Engine.getInstance().getWidgetManager().getCandidateLayout();
        mLayout.setCandidateBarListener(this);

        mHighlightDrawable = res.getDrawable(R.drawable.candidate_h);
        // When arrows are off, both drawables are null; drawItems only touches them when
        // mShowArrows is true.
        if (mShowArrows) {
            mLeftArrow = res.getDrawable(R.drawable.key_fun_prev_f);
            mRightArrow = res.getDrawable(R.drawable.key_fun_next_f);
        } else {
            mLeftArrow = mRightArrow = null;
        }

        mNormalColor = res.getColor(R.color.candidate_normal, TextColorPosition.CANDIDATE_NORMAL);
        mHighlightColor = res.getColor(R.color.candidate_default, TextColorPosition.CANDIDATE_HIGHLIGHT);
        mSelectedColor = res.getColor(R.color.candidate_selected, TextColorPosition.CANDIDATE_SELECTED);

        mPaint = new Paint();
        mPaint.setColor(mNormalColor);
        mPaint.setAntiAlias(true);

        ThemeResources.ShadowConfig shadowConfig = res.getShadowConfig();
        if (shadowConfig.enabled) {
            mPaint.setShadowLayer(shadowConfig.radius, shadowConfig.dx, shadowConfig.dy, shadowConfig.color);
        }

        // Runs after mPaint and mLayout exist, because it configures the paint and reads the
        // layout.
        updateSizes();

        // Without this, onDraw may be skipped for this view.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        setBackgroundDrawable(res.getDrawable(R.drawable.candidate_bar, RendingColorPosition.CANDIDATE_BG));

        // Must follow setBackgroundDrawable, since it changes the alpha of the current background.
        updateBackgroundAlpha();
    }

    /**
     * Recomputes mItemMinWidth with the factor 1 + s/20, where s is integer setting 127 (s = 4
     * gives 1.2), and always returns false. That makes layoutItems always take the branch that
     * adds gaps and applies mMinItemWidth. It is called once per item during layout.
     */
    public boolean computeItemWidth() {
        mItemMinWidth = (int) ((1.0f + (Settings.getInstance().getIntSetting(127) / 10f + 1.0f - 1.0f) / 2)
                * AppContext.getContext().getResources().getDimension(R.dimen.min_candidate_width)
                * mLayout.getScale());
        return false;
    }

    @Override
    public void onScaleChanged() {
        updateSizes();
    }

    @Override
    public void onLayoutUpdated() {
    }

    /**
     * Derives gaps, text sizes and width floors from integer setting 127 (s) and the layout scale.
     * times = s/10 + 1 scales normal and small text. gapTimes = 1 + (times - 1)/2 grows half as
     * fast and scales the gap, the split text and mItemMinWidth. For example, with s = 10 and
     * scale 1, times is 2 and gapTimes is 1.5, so a 20 px text dimension gives mTextSize 40 and
     * mSplitTextSize 30.
     */
    public void updateSizes() {
        final Resources res = AppContext.getContext().getResources();

        final float times = Settings.getInstance().getIntSetting(127) / 10f + 1.0f;

        final float gapTimes = 1.0f + (times - 1.0f) / 2f;
        mGap = (int) (gapTimes * res.getDimensionPixelSize(R.dimen.candidate_gap) * mLayout.getScale());

        mSmallTextSize = (int) (times * res.getDimensionPixelSize(R.dimen.candidate_small_textsize) * mLayout.getScale());
        final int textSize = (int) (res.getDimensionPixelSize(R.dimen.candidate_textsize) * mLayout.getScale());
        mTextSize = (int) (times * textSize);
        mSplitTextSize = (int) (textSize * gapTimes);

        mPaint.setStrokeWidth(0);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTypeface(FontManager.getTypeface());

        // Each item gets at least the layout width divided by one more than the max word count;
        // for example, 1080 px and a count of 5 give 180 px.
        mMinItemWidth = mLayout.getWidth() / (res.getInteger(R.integer.chs_candidate_max_words) + 1);
        mItemMinWidth = (int) (res.getDimension(R.dimen.min_candidate_width) * gapTimes * mLayout.getScale());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Once the engine exists, the bar takes its size from the candidate layout and ignores the
        // parent's measure specs.
        if (Engine.isInitialized()) {
            setMeasuredDimension(Engine.getInstance().getWidgetManager().getCandidateLayout().getWidth(),
                    Engine.getInstance().getWidgetManager().getCandidateLayout().getCandidateHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Measures candidates from the left until the space between the arrow strips (each half the
     * view height) is used up or MAX_ITEMS are taken. It then fits the widths to exactly that
     * space and records each left x, starting after the left strip. It returns how many items fit
     * and leaves the per-slot arrays filled for drawItems.
     */
    private int layoutItems() {
        int x = 0;
        final int height = getHeight();
        int leftArrowWidth = 0;
        int rightArrowWidth = 0;
        if (mShowArrows) {
            leftArrowWidth = height / 2;
            rightArrowWidth = height / 2;
        }
        final Paint paint = mPaint;
        int maxWidth = getWidth() - leftArrowWidth - rightArrowWidth;
        int count = 0;
        // The item that pushes x past maxWidth is still measured; the overflow branch below drops
        // it.
        while (x < maxWidth && count < MAX_ITEMS) {
            Candidate c = getCandidate(count);
            if (c == null)
                break;
            String text;
            // The label is (index + 1) % 10, so the tenth item is numbered 0; the label counts
            // toward the measured width.
            if (mShowNumbers)
                text = (count + 1) % 10 + c.getDisplayString();
            else
                text = c.getDisplayString();
            int length = text.length();

            boolean split = false;
            // Candidates of more than SPLIT_LENGTH characters that start with a wide character get
            // two lines.
            if (c.getDisplayString().length() > SPLIT_LENGTH && CharUtils.isWideChar(c.getDisplayString().charAt(0))) {
                split = true;
            }

            float pw = getPreferredWidth(count);
            paint.setTextSize(mTextSize);
            // -1 from getPreferredWidth means measure the text with the paint.
            if (pw == -1) {
                if (split) {
                    paint.setTextSize(mSplitTextSize);
                    // For split items, only the first 7 characters of the labelled text are
                    // measured, at the smaller split size.
                    pw = paint.measureText(text, 0, 7);
                } else {
                    pw = paint.measureText(text, 0, length);
                }
            }
            mTextWidths[count] = (int) pw;

            int w = 0;
            if (computeItemWidth()) {
                w = (int) Math.max(pw, mItemMinWidth);
            } else {
                // Width is max(text or floor, + 2 × gap × gap scale, mMinItemWidth); for example,
                // text 80, floor 60, gap 10 and floor 180 give max(100, 180) = 180.
                w = (int) Math.max(Math.max(pw, mItemMinWidth) + mGap * getGapScale(count) * 2, mMinItemWidth);
            }
            mSplitFlags[count] = split;
            mItemWidths[count] = w;
            x += w;
            count++;
        }
        // A single item keeps its natural width, even when it overflows.
        if (count != 1) {
            if (x > maxWidth) {
                // Drops the overflowing last item and spreads the space it leaves across the rest.
                // For example, with maxWidth 600 and widths 200, 250 and 220, diff is 150 and
                // count becomes 2, so the widths become 275 and 325.
                int diff = maxWidth - (x - mItemWidths[count - 1]);
                count--;
                if (count != 0) {
                    int shift = diff / count;
                    for (int i = 0; i < count - 1; i++) {
                        mItemWidths[i] += shift;
                    }
                    mItemWidths[count - 1] += diff - (count - 1) * shift;
                }
            } else if (x < maxWidth) {
                if (count != 0) {
                    int diff = maxWidth - x;
                    // The last item absorbs the integer-division remainder; for example, diff 100
                    // over 3 items adds 33, 33 and 34.
                    int shift = diff / count;
                    for (int i = 0; i < count - 1; i++) {
                        mItemWidths[i] += shift;
                    }
                    mItemWidths[count - 1] += diff - (count - 1) * shift;
                }
            }
        }

        x = leftArrowWidth;
        for (int i = 0; i < count; i++) {
            mItemX[i] = x;
            x += mItemWidths[i];
        }
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas != null)
            super.onDraw(canvas);
        drawItems(canvas);
    }

    /**
     * Paints and hit-tests in one pass. While mPressX is set, it records the pressed item or arrow
     * for onTouchEvent to read on ACTION_UP. With a null canvas, only the lazy layout runs and
     * nothing is hit-tested or drawn.
     */
    private void drawItems(Canvas canvas) {
        final int height = getHeight();
        int arrowWidth = 0;
        if (mShowArrows)
            arrowWidth = height / 2;
        final Paint paint = mPaint;

        int pressX = mPressX;
        if (mVisibleCount == 0) {
            mVisibleCount = layoutItems();
            // Reports the last visible index to subclasses after each fresh layout.
            if (mVisibleCount != 0)
                onSelectionChanged(mVisibleCount - 1);
        }
        if (canvas != null && mShowArrows) {
            // A press in the left strip highlights it and clears any item press.
            if (pressX != -1 && pressX < arrowWidth) {
                mHighlightDrawable.setBounds(0, 0, arrowWidth, height);
                mHighlightDrawable.draw(canvas);
                mPressedText = null;
                mPressedIndex = -1;
                mLeftArrowPressed = true;
            }

            // hasPrevPage only decides whether the icon is drawn; the strip stays reserved and
            // tappable.
            if (hasPrevPage()) {
                final int width = mLeftArrow.getIntrinsicWidth();
                final int realHeight = mLeftArrow.getIntrinsicHeight();
                // Centers the icon inside the strip, whose width is half the view height.
                final int pw = (arrowWidth - width) / 2;
                final int ph = (height - realHeight) / 2;
                canvas.translate(pw, ph);
                mLeftArrow.setBounds(0, 0, width, realHeight);
                mLeftArrow.draw(canvas);
                canvas.translate(-pw, -ph);
            }
        }

        int x = arrowWidth;
        for (int i = 0; i < mVisibleCount; i++) {
            Candidate c;
            c = getCandidate(i);
            if (c == null)
                break;
            String number = "" + (i + 1) % 10;
            String text = c.getDisplayString();
            int width = mItemWidths[i];

            if (canvas != null) {
                boolean isPressed = false;
                // Items tagged -1 can never be pressed.
                if (pressX != -1 && pressX >= x && pressX < x + width && c.getTag() != -1) {
                    isPressed = true;
                }

                // The subclass draws first; its returned flags suppress the base divider,
                // highlight or text for this item.
                int flags = drawItem(canvas, i, x, 0, width, height, isPressed);
                // Any nonzero tag uses the highlight color; a pressed item switches to the
                // selected color below.
                if (c.getTag() != 0)
                    paint.setColor(mHighlightColor);
                else
                    paint.setColor(mNormalColor);
                // Each item except the first draws the divider at its own left edge.
                if ((flags & FLAG_NO_DIVIDER) == 0 && i != 0 && mDivider != null) {
                    canvas.translate(x, 0);
                    mDivider.draw(canvas);
                    canvas.translate(-x, 0);
                }

                if (pressX != -1) {
                    if (isPressed) {
                        if ((flags & FLAG_NO_BACKGROUND) == 0) {
                            canvas.translate(x, 0);
                            mHighlightDrawable.setBounds(0, 0, width, height);
                            mHighlightDrawable.draw(canvas);
                            canvas.translate(-x, 0);
                        }
                        // Records the pressed text when accessibility is on, unless this same
                        // string object was the last one recorded.
                        if(mLastPressedText == null || mLastPressedText != text) {
                            mLastPressedText = text;
                            if(AccessibilityHelper.isAccessibilityEnabled(this.getContext())) {
                                AppContext.getInstance().getTextRecorder().record(mLastPressedText);
                            }
                        }
                        mPressedText = text;
                        mPressedIndex = i;
                        paint.setColor(mSelectedColor);
                    }

                    // Called for every item while a press is active; it only acts once
                    // mPressedIndex is non-negative.
                    showPreview();
                }

                if ((flags & FLAG_NO_TEXT) == 0) {
                    paint.setTextSize(mTextSize);
                    int descent = (int) paint.descent();
                    // Centers the text vertically; for example, height 100, text size 40 and
                    // descent 8 give a baseline at 66.
                    int y = (int) (height + paint.getTextSize() - descent) / 2;
                    final int len = text.length();
                    Paint.Align align = paint.getTextAlign();
                    if (mSplitFlags[i]) {
                        paint.setTextSize(mSplitTextSize);
                        final int mTextWidth = mTextWidths[i];
                        paint.setTextAlign(Paint.Align.LEFT);
                        // Longer text is cut to 11 characters plus "..", so the second line holds
                        // at most 7 characters.
                        if(len > MAX_TEXT_LENGTH) {
                            text = text.substring(0, 11) + "..";
                        }
                        int sx = (width - mTextWidth) / 2 + x + mTextWidth / 7;
                        // The first 6 characters go at two-thirds of the baseline and the rest at
                        // four-thirds; the split rule guarantees the second line is not empty.
                        canvas.drawText(text, 0, 6, sx, y * 2 / 3, paint);
                        canvas.drawText(text, 6, text.length(), sx, y * 4 / 3, paint);

                        if(mShowNumbers && showNumbers()){
                            paint.setTextSize(mSmallTextSize);
                            paint.setTextAlign(Paint.Align.LEFT);
                            // The digit label sits at the left edge of the measured block, at the
                            // small size, one descent lower.
                            canvas.drawText(number, 0, number.length(), (width - mTextWidth) / 2 + x, descent + y, paint);
                        }
                    } else {
                        final int mTextWidth = mTextWidths[i];
                        paint.setTextAlign(Paint.Align.RIGHT);
                        // Right-aligns the text at the right edge of the measured block, leaving
                        // room at the left for the digit label.
                        canvas.drawText(text, 0, len, (width + mTextWidth) / 2 + x, y, paint);

                        if(mShowNumbers && showNumbers()){
                            paint.setTextSize(mSmallTextSize);
                            paint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(number, 0, number.length(), (width - mTextWidth) / 2 + x, descent + y, paint);
                        }

                    }
                    // Restores the alignment so later drawing and measuring keep the CENTER set in
                    // updateSizes.
                    paint.setTextAlign(align);
                }
            }

            x += width;
        }
        if (canvas != null && mShowArrows) {
            x = getWidth() - arrowWidth;
            canvas.translate(x, 0);
            // The comparison is strict, so a press exactly at the strip's left edge does not
            // count.
            if (pressX != -1 && pressX > x) {
                mHighlightDrawable.setBounds(0, 0, arrowWidth, height);
                mHighlightDrawable.draw(canvas);
                mPressedText = null;
                mPressedIndex = -1;
                mRightArrowPressed = true;
            }
            if (hasNextPage()) {
                final int width = mRightArrow.getIntrinsicWidth();
                final int height1 = mRightArrow.getIntrinsicHeight();
                final int pw = (arrowWidth - width) / 2;
                final int ph = (height - height1) / 2;
                canvas.translate(pw, ph);
                mRightArrow.setBounds(0, 0, width, height1);
                mRightArrow.draw(canvas);
                canvas.translate(-pw, -ph);
            }
            canvas.translate(-x, 0);
        }
    }

    protected Candidate getCandidate(int index) {
        Candidate candidate = mCandidates.get(index);
        // one past the end of the list falls back to the empty candidate
        if (candidate == null && index == mCandidates.size()) {
            candidate = mEmptyCandidate;
        }
        return candidate;
    }

    /**
     * Alpha comes from integer setting 601 and is applied only when ArrowBarConfig allows it.
     */
    private void updateBackgroundAlpha() {
        Drawable background = getBackground();
        if (ArrowBarConfig.isAlphaEnabled() && background != null) {
            background.setAlpha(Settings.getInstance().getIntSetting(601));
        }
    }

    /**
     * Clears press and layout state, so the next draw lays out items again; requestLayout also
     * re-measures the bar.
     */
    protected void refresh(boolean invalidate) {
        resetState();

        updateBackgroundAlpha();
        invalidate();
        requestLayout();
    }

    private void resetState() {
        mPressX = -1;
        mHandled = false;
        mPressedText = null;
        mPressedIndex = -1;
        mVisibleCount = 0;
        Arrays.fill(mSplitFlags, false);
        Arrays.fill(mItemWidths, 0);
        Arrays.fill(mItemX, 0);
    }

    /**
     * Always consumes the event. DOWN and MOVE only record x and redraw, because clicks are
     * resolved from what the draw pass hit-tested.
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Engine.getInstance().feedback();
                mPressX = (int) me.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Without accessibility, the pressed item stays the one hit at DOWN.
                if (AccessibilityHelper.isAccessibilityEnabled(this.getContext())) {
                    mPressX = (int) me.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Drawing into a detached Canvas runs the hit test for the current mPressX
                // immediately, so the pressed state is set before dispatch.
                if (this instanceof NumberCandidateBar) {
                    drawItems(new Canvas());
                }
                // With accessibility on and registered views in the input layout, the release
                // clears the press without any click.
                if (AccessibilityHelper.isAccessibilityEnabled(getContext())
                        && ((InputLayoutView) Engine.getInstance().getWindowLayoutManager()
                        .getInputLayout()).hasRegisteredViews()) {
                    mLeftArrowPressed = false;
                    mRightArrowPressed = false;
                    hidePreview();
                    invalidate();
                    break;
                }

                // The left arrow takes precedence over the right arrow, which takes precedence
                // over an item.
                if (!mHandled && !mLongPressed) {
                    if (mLeftArrowPressed) {
                        mListener.onLeftArrowClick();
                    } else if (mRightArrowPressed) {
                        mListener.onRightArrowClick();
                    } else if (mPressedText != null) {
                        mListener.onItemClick(mPressedIndex);
                    }
                }

                mHandled = false;
                mPressedText = null;
                mPressedIndex = -1;
                mLeftArrowPressed = false;
                mRightArrowPressed = false;
                // hidePreview also resets mPressX to -1, so the redraw shows no press.
                requestLayout();
                hidePreview();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                mHandled = false;
                mPressedText = null;
                mPressedIndex = -1;
                mLeftArrowPressed = false;
                mRightArrowPressed = false;
                hidePreview();
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Multiplies the gap on each side of the given item.
     */
    protected float getGapScale(int index) {
        return 1;
    }

    /**
     * A non-negative value replaces measuring the text for that item.
     */
    protected int getPreferredWidth(int index) {
        return -1;
    }

    /**
     * Returns a bit set of the FLAG_ constants; 0 keeps the highlight, divider and text.
     */
    protected int drawItem(Canvas canvas, int index, int x, int y, int w, int h, boolean isPressed) {
        return 0;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected void showPreview() {
        if (mPressedIndex >= 0) {
            // A value of 0 for integer setting 197 disables the preview.
            int previewPos = Settings.getInstance().getIntSetting(197);
            if (previewPos != 0) {
                CandidatePreviewPopup previewPopup = Engine.getInstance().getWidgetManager().getCandidatePreviewPopup();
                previewPopup.setMode(0);
                // Anchors the popup on the pressed slot, adjusted for scrolling, using the parent
                // when attached. The preview text comes from mCandidates directly, not through
                // getCandidate.
                previewPopup.show(CandidatePreviewPopup.computeAnchor(getParent() == null ? this : (View) getParent(), mItemX[mPressedIndex] - getScrollX(), getTop(), mItemWidths[mPressedIndex], getHeight()), mCandidates.get(mPressedIndex).getDisplayString());
            }
        }
    }

    protected void hidePreview() {
        mPressX = -1;
        Engine.getInstance().getWidgetManager().getCandidatePreviewPopup().hide();
    }

    protected void onSelectionChanged(int pos) {
    }

    protected boolean hasPrevPage() {
        return true;
    }

    /**
     * As with hasPrevPage, this only decides whether the icon is drawn.
     */
    protected boolean hasNextPage() {
        return true;
    }

    /**
     * This hook only affects drawing the labels; layoutItems reserves label width whenever
     * mShowNumbers is true.
     */
    protected boolean showNumbers() {
        return true;
    }

    /**
     * These callbacks are fired from ACTION_UP in onTouchEvent.
     */
    protected interface CandidateActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);

        void onLeftArrowClick();

        void onRightArrowClick();
    }

    /**
     * Sizes the per-slot arrays and caps the visible items.
     */
    protected static final int MAX_ITEMS = 10;
    protected static final int FLAG_NO_BACKGROUND = 1;
    protected static final int FLAG_NO_DIVIDER = 1 << 1;
    protected static final int FLAG_NO_TEXT = 1 << 2;
    /**
     * Display strings longer than this are split when they start with a wide character.
     */
    private static final int SPLIT_LENGTH = 6;
    private static final int MAX_TEXT_LENGTH=12;
    private static final int INVALID_POS = -1;
    private static final int NO_INDEX = -1;
}
