package com.daltedex.smartinput5.ui.control;

import android.content.Context;
import android.view.View;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.ui.ScreenUtils;
import com.daltedex.smartinput5.ui.layout.ArrowBarController;
import com.daltedex.smartinput5.ui.layout.WindowKeyboardDefaultParameters;
import com.emoji.keyboard.touchpal.oppo.R;

/**
 * Geometry of the keyboard panel (candidate bar above the keyboard) in the current layout mode.
 * Docked, the panel spans the screen width at the bottom. Undocked or one-handed, it sits at the
 * left, right and bottom margins of setting 613 (category 61, per orientation), or at the mode's
 * default margins while none are saved. The keyboard height is setting 615, or the default height.
 */
public class CandidateLayout {
    private static final int SETTING_MARGIN = 613;
    private static final int CATEGORY_MARGIN = 61;
    private static final int SETTING_KEYBOARD_HEIGHT = 615;

    private final Context context;
    private int screenWidth;
    private int screenHeight;
    private int leftMargin;
    private int rightMargin;
    private int bottomMargin;
    private int keyboardHeight;
    private int candidateHeight;
    private float scale = 1f;
    private CandidateBarListener candidateBarListener;

    /** Hears the bar's scale and layout change. */
    public interface CandidateBarListener {
        void onScaleChanged();

        void onLayoutUpdated();
    }

    public CandidateLayout(Context context) {
        this.context = context;
        updateLayout();
    }

    /** Recomputes the geometry from the screen, the layout mode and the settings. */
    public void updateLayout() {
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        int mode = ArrowBarConfig.getLayoutMode();
        WindowKeyboardDefaultParameters defaults =
                WindowKeyboardDefaultParameters.getKeyboardDefaultParameters(context, mode);
        if (defaults == null) {
            leftMargin = 0;
            rightMargin = 0;
            bottomMargin = 0;
        } else {
            leftMargin = savedMargin("left", defaults.getKeyboardDefaultMarginLeft(context));
            rightMargin = savedMargin("right", defaults.getKeyboardDefaultMarginRight(context));
            bottomMargin = savedMargin("bottom", defaults.getKeyboardDefaultMarginBottom(context));
        }
        int savedHeight = Settings.isInitialized() ? Settings.getInstance().getIntSetting(SETTING_KEYBOARD_HEIGHT) : 0;
        keyboardHeight = savedHeight > 0 ? savedHeight
                : context.getResources().getDimensionPixelSize(R.dimen.keyboard_default_height);
        candidateHeight = context.getResources().getDimensionPixelSize(R.dimen.candidate_bar_height);
        updateArrowButtons(mode);
        float newScale = screenWidth > 0 ? getKeyboardWidth() / (float) screenWidth : 1f;
        boolean scaleChanged = newScale != scale;
        scale = newScale;
        if (candidateBarListener != null) {
            if (scaleChanged) {
                candidateBarListener.onScaleChanged();
            }
            candidateBarListener.onLayoutUpdated();
        }
    }

    public void setCandidateBarListener(CandidateBarListener listener) {
        candidateBarListener = listener;
    }

    /** The bars' scale: the keyboard's share of the screen width. */
    public float getScale() {
        return scale;
    }

    /** The width of the candidate bar: the keyboard's. */
    public int getWidth() {
        return getKeyboardWidth();
    }

    public double getWidthScaleFactor() {
        return scale;
    }

    /** The keyboard height against the default height. */
    public double getHeightScaleFactor() {
        return keyboardHeight / (double) context.getResources().getDimensionPixelSize(R.dimen.keyboard_default_height);
    }

    /** Popups over the keyboard (the language selector) cover it: its width and height, at its bottom margin. */
    public int getPopupWidth() {
        return getKeyboardWidth();
    }

    public int getPopupHeight() {
        return keyboardHeight;
    }

    public int getVerticalOffset() {
        return bottomMargin;
    }

    private int savedMargin(String side, int defaultMargin) {
        int margin = Settings.isInitialized()
                ? Settings.getInstance().getIntSetting(SETTING_MARGIN, CATEGORY_MARGIN, side, null) : -1;
        return margin >= 0 ? margin : defaultMargin;
    }

    /** One-handed, an arrow shows in the free space beside the keyboard; other modes have none. */
    private void updateArrowButtons(int mode) {
        if (!Engine.isInitialized()) {
            return;
        }
        ArrowBarController arrows = (ArrowBarController) Engine.getInstance().getWindowLayoutManager().getInputLayout();
        if (mode == 3) {
            arrows.setLeftArrowVisible(leftMargin > 0 ? View.VISIBLE : View.GONE);
            arrows.setRightArrowVisible(rightMargin > 0 ? View.VISIBLE : View.GONE);
        } else {
            arrows.removeArrowButtons();
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    /** The right edge of the input layout: the screen width. */
    public int getRightBound() {
        return leftMargin + getKeyboardWidth() + rightMargin;
    }

    public int getKeyboardWidth() {
        return Math.max(screenWidth - leftMargin - rightMargin, 0);
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public int getCandidateHeight() {
        return candidateHeight;
    }

    /** Undocked, the skin's background covers the keyboard panel. */
    public int getUndockBgWidth() {
        return getPanelWidth();
    }

    public int getUndockBgHeight() {
        return getPanelHeight();
    }

    /** Docked, it covers the whole input layout; the margins are its padding around the panel. */
    public int getDockBgWidth() {
        return getLayoutWidth();
    }

    public int getDockBgHeight() {
        return getLayoutHeight();
    }

    public int getBgPaddingLeft() {
        return leftMargin;
    }

    public int getBgPaddingRight() {
        return rightMargin;
    }

    public int getBgPaddingBottom() {
        return bottomMargin;
    }

    /** Keyboard and candidate bar. */
    public int getTotalHeight() {
        return keyboardHeight + candidateHeight;
    }

    public int getPanelWidth() {
        return getKeyboardWidth();
    }

    public int getPanelHeight() {
        return getTotalHeight();
    }

    /** The input layout spans the screen width, from the screen bottom to the panel's top. */
    public int getLayoutWidth() {
        return screenWidth;
    }

    public int getLayoutHeight() {
        return bottomMargin + getTotalHeight();
    }

    /** Sets one margin ("left", "right" or "bottom") until the next updateLayout; saveLayout keeps it. */
    public void setLayoutValue(String side, int value) {
        if ("left".equals(side)) {
            leftMargin = value;
        } else if ("right".equals(side)) {
            rightMargin = value;
        } else if ("bottom".equals(side)) {
            bottomMargin = value;
        }
    }

    /** Saves the current margins to the settings and persists them. */
    public void saveLayout() {
        Settings settings = Settings.getInstance();
        settings.setIntSetting(SETTING_MARGIN, leftMargin, CATEGORY_MARGIN, "left", null, false);
        settings.setIntSetting(SETTING_MARGIN, rightMargin, CATEGORY_MARGIN, "right", null, false);
        settings.setIntSetting(SETTING_MARGIN, bottomMargin, CATEGORY_MARGIN, "bottom", null, false);
        settings.writeBack();
    }

    public void setMargins(int left, int right, int bottom) {
        leftMargin = left;
        rightMargin = right;
        bottomMargin = bottom;
        saveLayout();
    }
}
