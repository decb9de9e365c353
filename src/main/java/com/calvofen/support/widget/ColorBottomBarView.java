/*
 * A bottom action bar that inflates a fixed layout of a left icon, a negative button, a positive
 * button, a progress view and a right icon, then arranges them for the chosen mode. Public setters
 * store texts, backgrounds and icon visibility in fields, and the mode setters (single, double,
 * progress and their icon variants) end by calling refresh. refresh runs updateButtons, which
 * shows or hides each control from that stored state. It encodes the shown set as a bit mask and
 * passes each shown control to layoutButton, which sets width, margins, text size and default
 * backgrounds. The plain setPositiveButton and setNegativeButton overloads and setProgressListener
 * only store state, so refresh must follow them before anything changes on screen.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import android.support.v4.view.ViewCompat;
import color.support.v7.appcompat.R;
import android.support.v7.widget.ViewUtils;
import com.calvofen.support.util.FontSizeUtil;

public class ColorBottomBarView extends LinearLayout {
    private Context context;

    private ViewGroup buttonPanel;
    private ImageButton leftIcon;

    private Button positiveButton;
    private Button negativeButton;

    private ImageButton rightIcon;
    private ColorInstallLoadProgress progressView;

    private ViewGroup barLayout;

    /**
     * Texts that the next refresh applies. An empty or null text hides that button, and when both
     * are empty and no progress is pending the whole panel is hidden.
     */
    private CharSequence positiveButtonText, negativeButtonText;
    /**
     * Backgrounds that the next refresh applies. When one is null, the two-button layout falls
     * back to one of the default drawables below.
     */
    private Drawable positiveBackground, negativeBackground;

    /**
     * Set by the progress setters and consumed by the next updateButtons, which resets it to
     * false. A second refresh with no new progress call therefore goes back to the buttons.
     */
    private boolean progressShowing;
    /**
     * Text color for the negative button in the two-button layout with the left icon. It starts as
     * color C12 and is replaced by negativeTextColor once that has been set.
     */
    private int buttonTextColor = -1;

    /**
     * Null until setNegativeButtonTextColor stores a color while the negative text is non-empty.
     */
    private Integer negativeTextColor;

    /**
     * Pixel sizes read once in the constructor from dimension resources and used by layoutButton.
     */
    private int singleButtonWidth = 0;
    private int multiButtonWidth = 0;
    private int rightButtonMarginLeft = 0;

    /**
     * The two single-button side margins are chosen by whether the left icon is visible.
     * multiButtonPadding is the outer gap in the two-button layout without icons.
     */
    private int singleButtonPadding;
    private int singleButtonWithIconPadding;
    private int multiButtonPadding;

    /**
     * Fallback backgrounds that layoutButton applies when the caller set no background. All three
     * load the same drawable resource.
     */
    private Drawable defaultNegativeBackground;
    private Drawable defaultPositiveBackground;
    private Drawable negativeBackgroundWithIcon;

    public ColorBottomBarView(Context context) {
        this(context, null);
    }

    public ColorBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Inflating with attachToRoot true returns this view itself as the root, so the lookups
        // below search its new children.
        barLayout = (ViewGroup) LayoutInflater.from(this.context).inflate(
                R.layout.color_bottom_bar_view, this, true);
        buttonPanel = (ViewGroup) barLayout.findViewById(R.id.buttonPanel);

        positiveButton = (Button) barLayout.findViewById(R.id.positive);
        negativeButton = (Button) barLayout.findViewById(R.id.negative);

        leftIcon = (ImageButton) barLayout.findViewById(R.id.send);
        rightIcon = (ImageButton) barLayout.findViewById(R.id.favorite_add);

        progressView = (ColorInstallLoadProgress) barLayout.findViewById(R.id.progress);

        buttonTextColor = getResources().getColor(R.color.C12);

        singleButtonPadding = (int) getResources().getDimension(
                R.dimen.color_bottom_bar_single_button_padding);

        singleButtonWithIconPadding = (int) getResources().getDimension(
                R.dimen.color_bottom_bar_single_button_with_icon_padding);

        multiButtonPadding = (int) getResources().getDimension(
                R.dimen.color_bottom_bar_multi_button_padding);

        defaultNegativeBackground = getResources().getDrawable(R.drawable.color_btn_colorful_green);
        defaultPositiveBackground = getResources().getDrawable(R.drawable.color_btn_colorful_green);
        negativeBackgroundWithIcon = getResources()
                .getDrawable(R.drawable.color_btn_colorful_green);

        singleButtonWidth = (int) getResources().getDimension(
                R.dimen.color_bottom_bar_single_button_width);

        multiButtonWidth = (int) getResources().getDimension(
                R.dimen.color_bottom_bar_multi_button_width);

        rightButtonMarginLeft = (int) getResources().getDimension(
                R.dimen.color_bottom_bar_right_button_margin_left);

        // The panel stays hidden until the first refresh finds something to show.
        buttonPanel.setVisibility(GONE);

    }

    /**
     * Returns true when at least one control is shown, and false otherwise. refresh uses the
     * result to show or hide buttonPanel.
     */
    private boolean updateButtons() {
        boolean showButton = true;
        // Bit mask of the shown controls. Positive alone gives 1, negative alone 2, and both 1|2 =
        // 3. The progress case overwrites it with 8.
        int whichButtons = 0;
        if (TextUtils.isEmpty(positiveButtonText)) {
            positiveButton.setVisibility(GONE);
        } else {
            positiveButton.setText(positiveButtonText);
            positiveButton.setVisibility(VISIBLE);
            if (this.positiveBackground != null) {
                // A null background leaves whatever the button already has, which may be a default
                // set by an earlier layoutButton pass.
                positiveButton.setBackgroundDrawable(positiveBackground);
            }
            whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
        }

        if (TextUtils.isEmpty(negativeButtonText)) {
            negativeButton.setVisibility(GONE);
        } else {
            negativeButton.setText(negativeButtonText);
            negativeButton.setVisibility(VISIBLE);
            if (this.negativeBackground != null) {
                negativeButton.setBackgroundDrawable(negativeBackground);
            }
            whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
        }

        // Progress takes priority over button text: both buttons are hidden even when their texts
        // are set.
        if (progressShowing) {
            positiveButton.setVisibility(GONE);
            negativeButton.setVisibility(GONE);

            progressView.setVisibility(VISIBLE);
            progressShowing = false;
            // the progress view replaces both buttons
            whichButtons = BIT_BUTTON_PROGRESS;
        } else {
            progressView.setVisibility(GONE);
        }

        // A single set bit selects the one-control layout for that control. The only other
        // non-zero value, 3, lays out both buttons as a pair.
        if (whichButtons == BIT_BUTTON_POSITIVE) {
            layoutButton(positiveButton, true);
        } else if (whichButtons == BIT_BUTTON_NEGATIVE) {
            layoutButton(negativeButton, true);
        } else if (whichButtons == BIT_BUTTON_PROGRESS) {
            layoutButton(progressView, true);
        } else if (whichButtons != 0) {
            layoutButton(positiveButton, false);
            layoutButton(negativeButton, false);
        }

        // showButton never changes, so the result is true for any non-zero mask and false only
        // when nothing is shown.
        return whichButtons == 0 ? false : showButton;
    }

    /**
     * Applies text size, width, gravity and margins to one control. single chooses the one-button
     * sizes; otherwise it uses the two-button sizes and fills in any missing default backgrounds.
     */
    private void layoutButton(Button button, boolean single) {

        if (button != null) {

			if (button != null) {
				Resources res = getResources();
				// The TD08 dimension is scaled by the system font scale through FontSizeUtil and
				// applied in pixels, so the text follows the user's font setting each time layout
				// runs.
				float scale = res.getConfiguration().fontScale;
				
				float dimTd08 = FontSizeUtil.scaleTextSize(res.getDimensionPixelSize(R.dimen.TD08), scale, 4);
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) dimTd08);
			}
            
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button
                    .getLayoutParams();
            // Both absolute and relative margins are cleared before each pass. This stops a start
            // margin from an earlier two-button layout from carrying over when the same button is
            // laid out as single.
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            lp.setMarginStart(Integer.MIN_VALUE);
            lp.setMarginEnd(Integer.MIN_VALUE);
            lp.gravity = Gravity.CENTER;

            // Example: with only a positive text and the left icon visible, the button gets
            // singleButtonWidth and singleButtonWithIconPadding on both sides. With the icon gone
            // it gets singleButtonPadding instead.
            if (single && leftIcon.getVisibility() == VISIBLE) {

                lp.leftMargin = singleButtonWithIconPadding;
                lp.rightMargin = singleButtonWithIconPadding;
                lp.width = singleButtonWidth;
            } else if (single && leftIcon.getVisibility() == GONE) {
                lp.leftMargin = singleButtonPadding;
                lp.rightMargin = singleButtonPadding;
                lp.width = singleButtonWidth;
            } else {

                lp.width = multiButtonWidth;

                // In the two-button layout each call sets the defaults on both buttons, not only
                // on the one passed in, and only where no custom background is stored.
                if (this.positiveBackground == null) {
                    positiveButton
                            .setBackgroundDrawable(defaultPositiveBackground);
                }

                // With the left icon shown, the negative button falls back to
                // negativeBackgroundWithIcon and takes buttonTextColor, which negativeTextColor
                // overrides once set.
                if (leftIcon.getVisibility() == VISIBLE) {
                    if (this.negativeBackground == null) {
                        negativeButton
                                .setBackgroundDrawable(negativeBackgroundWithIcon);
                    }

                    if (negativeTextColor != null) {
                        buttonTextColor = negativeTextColor;
                    }

                    negativeButton.setTextColor(buttonTextColor);

                    // With the left icon shown, only the positive button gets a gap, on its start
                    // side.
                    if (button == positiveButton) {
                        // Under a right-to-left layout the gap goes on the start side, which is
                        // the right edge; otherwise it goes into the left margin.
                        if (ViewUtils.isLayoutRtl(this)) {
                            lp.setMarginStart(rightButtonMarginLeft);
                        } else {
                            lp.leftMargin = rightButtonMarginLeft;
                        }
                    }
                } else {
                    if (this.negativeBackground == null) {
                        negativeButton
                                .setBackgroundDrawable(defaultNegativeBackground);
                    }

                    // Without icons the negative button gets multiButtonPadding on its start side.
                    // The positive button gets rightButtonMarginLeft on its start side and
                    // multiButtonPadding on its end side.
                    if (button == negativeButton) {
                        if (ViewUtils.isLayoutRtl(this)) {
                            lp.setMarginStart(multiButtonPadding);
                        } else {
                            lp.leftMargin = multiButtonPadding;
                        }
                    }

                    if (button == positiveButton) {
                        if (ViewUtils.isLayoutRtl(this)) {
                            lp.setMarginStart(rightButtonMarginLeft);
                            lp.setMarginEnd(multiButtonPadding);
                        } else {
                            lp.rightMargin = multiButtonPadding;
                            lp.leftMargin = rightButtonMarginLeft;
                        }

                    }
                }
            }

            // Setting the params back requests a new layout pass with the changed sizes.
            button.setLayoutParams(lp);
        }
    }

    /**
     * Always reports the touch as handled, so touches on empty parts of the bar are not passed to
     * views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        return true;
    }

    /**
     * Bit values for the mask built in updateButtons. Each is a distinct bit, so combinations can
     * be told apart.
     */
    private static final int BIT_BUTTON_POSITIVE = 1;
    private static final int BIT_BUTTON_NEGATIVE = 2;
    private static final int BIT_BUTTON_PROGRESS = 8;

    /**
     * 设置一个按钮
     */
    public ColorBottomBarView setSingleButton(CharSequence text) {

        // An empty text becomes a single space so updateButtons still treats the button as shown.
        positiveButtonText = TextUtils.isEmpty(text) ? " "
                : text;

        positiveBackground = getResources().getDrawable(
                R.drawable.color_btn_colorful_green);
        // Clearing the negative text makes the next refresh hide the negative button and use the
        // single-button layout.
        negativeButtonText = null;

        rightIcon.setVisibility(View.GONE);
        leftIcon.setVisibility(View.GONE);

        refresh();

        return this;
    }

    /**
     * 设置一个按钮带两个icon
     */
    public ColorBottomBarView setSingleButtonWithIcons(CharSequence text,
            Drawable leftIcon, Drawable rightIcon) {

        positiveButtonText = TextUtils.isEmpty(text) ? " "
                : text;

        positiveBackground = getResources().getDrawable(
                R.drawable.color_btn_colorful_green);
        negativeButtonText = null;

        // A null drawable keeps the icon's current background, but the icon is still made visible
        // below.
        if (leftIcon != null) {
            this.leftIcon.setBackgroundDrawable(leftIcon);
        }

        if (rightIcon != null) {
            this.rightIcon.setBackgroundDrawable(rightIcon);
        }

        this.leftIcon.setVisibility(View.VISIBLE);
        this.rightIcon.setVisibility(View.VISIBLE);

        refresh();

        return this;
    }

    /**
     * Two-button mode without icons. It also resets both backgrounds to the defaults, replacing
     * any custom backgrounds set earlier.
     */
    public ColorBottomBarView setDoubleButtons(CharSequence negativeText,
            CharSequence positiveText) {

        this.negativeButtonText = TextUtils.isEmpty(negativeText) ? " "
                : negativeText;
        this.positiveButtonText = TextUtils.isEmpty(positiveText) ? " "
                : positiveText;
        this.positiveBackground = defaultPositiveBackground;
        this.negativeBackground = defaultNegativeBackground;

        leftIcon.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);

        refresh();

        return this;
    }

    /**
     * The drawable parameters come right first, then left. A null drawable keeps that icon's
     * existing background.
     */
    public ColorBottomBarView setDoubleButtonsWithIcons(CharSequence negativeText,
            CharSequence positiveText, Drawable rightDrawable, Drawable leftDrawable) {

        this.negativeButtonText = TextUtils.isEmpty(negativeText) ? " " : negativeText;
        this.positiveButtonText = TextUtils.isEmpty(positiveText) ? " " : positiveText;

        if (leftDrawable != null) {
            leftIcon.setBackgroundDrawable(leftDrawable);
        }

        if (rightDrawable != null) {
            rightIcon.setBackgroundDrawable(rightDrawable);
        }

        this.positiveBackground = defaultPositiveBackground;
        this.negativeBackground = negativeBackgroundWithIcon;
        leftIcon.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.VISIBLE);
        refresh();

        return this;
    }

    /**
     * Shows the progress view in place of both buttons, with both icons visible. The stored button
     * texts are kept and come back on a later refresh, since progressShowing is reset by the first
     * one.
     */
    public ColorBottomBarView setProgressWithIcons(final View.OnClickListener listener,
            Drawable rightDrawable, Drawable leftDrawable) {

        progressShowing = true;

        if (leftDrawable != null) {
            leftIcon.setBackgroundDrawable(leftDrawable);
        }

        if (rightDrawable != null) {
            rightIcon.setBackgroundDrawable(rightDrawable);
        }

        leftIcon.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.VISIBLE);

        progressView.setOnClickListener(listener);

        refresh();

        return this;
    }

    /**
     * Progress mode without icons; the listener receives clicks on the progress view.
     */
    public ColorBottomBarView setProgress(final View.OnClickListener listener) {
        progressShowing = true;

        progressView.setOnClickListener(listener);

        leftIcon.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);

        refresh();
        return this;
    }

    /**
     * Only stores the text, listener and background; nothing appears until refresh runs. A null
     * background keeps the previously stored one.
     */
    public ColorBottomBarView setPositiveButton(int textId, final View.OnClickListener listener,
            Drawable background) {
        // The resource id is resolved now, so an id that does not exist fails here rather than at
        // refresh.
        this.positiveButtonText = context.getText(textId);

        this.positiveButton.setOnClickListener(listener);

        if (background != null) {
            this.positiveBackground = background;
        }

        return this;
    }

    public ColorBottomBarView setPositiveButton(CharSequence text, final View.OnClickListener listener,
            Drawable background) {
        this.positiveButtonText = text;

        this.positiveButton.setOnClickListener(listener);

        if (background != null) {
            this.positiveBackground = background;
        }

        return this;
    }

    public ColorBottomBarView setNegativeButton(int textId, final View.OnClickListener listener,
            Drawable background) {
        negativeButtonText = context.getText(textId);
        negativeButton.setOnClickListener(listener);
        if (background != null) {
            this.negativeBackground = background;
        }

        return this;
    }

    public ColorBottomBarView setNegativeButton(CharSequence text, final View.OnClickListener listener,
            Drawable background) {
        negativeButtonText = text;
        negativeButton.setOnClickListener(listener);
        if (background != null) {
            this.negativeBackground = background;
        }

        return this;
    }

    /**
     * A non-empty text is shown at once. An empty text only clears the stored field, and the
     * button is hidden at the next refresh.
     */
    public void setNegativeButtonText(CharSequence text) {
        this.negativeButtonText = text;
        if (!TextUtils.isEmpty(negativeButtonText) && negativeButton != null) {
            negativeButton.setText(negativeButtonText);
        }
    }

    public void setPositiveButtonText(CharSequence text) {
        this.positiveButtonText = text;
        if (!TextUtils.isEmpty(positiveButtonText) && positiveButton != null) {
            positiveButton.setText(positiveButtonText);
        }
    }

    /**
     * @description 设置positiveButtonTextColor
     */
    public void setPositiveButtonTextColor(int color) {
        // The color is applied directly and not stored. It is ignored while the positive text is
        // empty.
        if (!TextUtils.isEmpty(positiveButtonText) && positiveButton != null) {
            positiveButton.setTextColor(color);
        }
    }

    /**
     * @description 设置negativeButtonTextColor
     */
    public void setNegativeButtonTextColor(int color) {
        // The color is also stored so that layoutButton reapplies it in the two-button layout with
        // the left icon, which otherwise sets buttonTextColor on this button.
        if (!TextUtils.isEmpty(negativeButtonText) && negativeButton != null) {
            negativeButton.setTextColor(color);
            negativeTextColor = color;
        }
    }

    /**
     * @description 设置negativeButtonTextSize
     */
    public void setNegativeButtonTextSize(int textSize) {
        // A size of -1 means no change. The one-argument TextView.setTextSize uses scaled pixels,
        // and the next layoutButton pass replaces the size with the scaled TD08 size.
        if (textSize != -1 && !TextUtils.isEmpty(negativeButtonText) && negativeButton != null) {
            negativeButton.setTextSize(textSize);
        }
    }

    /*
     * unit: See {@link TypedValue#COMPLEX_UNIT_PX},
     * {@link TypedValue#COMPLEX_UNIT_DIP}, etc.
     */
    public void setNegativeButtonTextSize(int unit, int textSize) {
        // The size is interpreted in the given TypedValue unit. It is also replaced by the TD08
        // size on the next layoutButton pass.
        if (textSize != -1 && !TextUtils.isEmpty(negativeButtonText) && negativeButton != null) {
            negativeButton.setTextSize(unit, textSize);
        }
    }

    /**
     * Like the negative variant: -1 means no change, the unit is scaled pixels, and the next
     * layout pass overrides the size.
     */
    public void setPositiveButtonTextSize(int textSize) {
        if (textSize != -1 && !TextUtils.isEmpty(positiveButtonText) && positiveButton != null) {
            positiveButton.setTextSize(textSize);
        }
    }

    /*
     * unit: See {@link TypedValue#COMPLEX_UNIT_PX},
     * {@link TypedValue#COMPLEX_UNIT_DIP}, etc.
     */
    public void setPositiveButtonTextSize(int unit, int textSize) {
        if (textSize != -1 && !TextUtils.isEmpty(positiveButtonText) && positiveButton != null) {
            positiveButton.setTextSize(unit, textSize);
        }
    }

    /**
     * Stored and applied at once, unlike the background argument of setNegativeButton, which waits
     * for refresh. A null background is ignored.
     */
    public void setNegativeButtonBackround(Drawable background) {
        if (background != null) {
            this.negativeBackground = background;
            this.negativeButton.setBackgroundDrawable(negativeBackground);
        }
    }

    /**
     * Stored and applied at once. Because the field is now non-null, layoutButton will not replace
     * it with the default.
     */
    public void setPositiveButtonBackround(Drawable background) {
        if (background != null) {
            this.positiveBackground = background;
            this.positiveButton.setBackgroundDrawable(positiveBackground);
        }
    }

    /**
     * A null drawable hides the icon and leaves its listener unchanged. Because margins depend on
     * the left icon's visibility, refresh is needed for the layout to follow.
     */
    public ColorBottomBarView setLeftIcon(Drawable drawable, final View.OnClickListener listener) {
        if (drawable == null) {
            this.leftIcon.setVisibility(GONE);
        } else {
            this.leftIcon.setBackgroundDrawable(drawable);
            this.leftIcon.setVisibility(VISIBLE);
            this.leftIcon.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Same rules as setLeftIcon. The right icon's visibility does not affect button margins.
     */
    public ColorBottomBarView setRightIcon(Drawable drawable, final View.OnClickListener listener) {
        if (drawable == null) {
            this.rightIcon.setVisibility(GONE);
        } else {
            this.rightIcon.setBackgroundDrawable(drawable);
            this.rightIcon.setVisibility(VISIBLE);
            this.rightIcon.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Sets progressShowing without refreshing, so the progress view appears only at the next
     * refresh.
     */
    public ColorBottomBarView setProgressListener(final View.OnClickListener listener) {
        progressShowing = true;

        progressView.setOnClickListener(listener);
        return this;
    }

    public void setPositiveButtonListener(final View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeButtonListener(final View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    public void setRightIconListener(final View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void setLeftIconListener(final View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    /**
     * Re-evaluates every control from the stored state. It must run after any setter that only
     * stores values.
     */
    public void refresh() {
        if (!updateButtons()) {
            buttonPanel.setVisibility(GONE);
        } else {
            buttonPanel.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns null whenever the progress view is not currently shown, so callers can use it to
     * test for progress mode.
     */
    public View getProgressView() {
        return progressView != null && progressView.getVisibility() == View.VISIBLE ? progressView
                : null;
    }

    /**
     * The field is returned as it is, null included.
     */
    public Button getNegativeButton() {
        return negativeButton != null ? negativeButton : null;
    }

    public Button getPositiveButton() {
        return positiveButton != null ? positiveButton : null;
    }

    public ImageButton getRightIcon() {
        return rightIcon != null ? rightIcon : null;
    }

    public ImageButton getLeftIcon() {
        return leftIcon != null ? leftIcon : null;
    }


    /**
     * 设置左侧 icon 无障碍播报
     */
    public ColorBottomBarView setSingleButtonRes(int resid) {

        // Sets only the left icon's accessibility description, from the string resource; the
        // buttons are not changed.
        setLeftIconDescription(getResources().getString(resid));
        return this;
    }


    public ColorBottomBarView setLeftIconDescription(String description) {
        if (leftIcon != null) {
              // Each call installs a new delegate, replacing any delegate set earlier on the left
              // icon.
              ViewCompat.setAccessibilityDelegate(leftIcon, new LeftIconDescription(this,description));
        }
        return this;
    }

    public ColorBottomBarView setRightIconDescriptionRes(int resid) {
        // Resolves the string resource and sets it as the right icon's accessibility description.
        setRightIconDescription(getResources().getString(resid));
        return this;
    }

    public ColorBottomBarView setRightIconDescription(String description) {
        if (rightIcon != null) {
            // Each call installs a new delegate, replacing any delegate set earlier on the right
            // icon.
            ViewCompat.setAccessibilityDelegate(rightIcon, new RightIconDescription(this,description));
        }
        return this;
    }
}
