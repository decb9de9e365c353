/*
 * Each constant is one input window mode that owns five FrameLayout.LayoutParams plus the cached
 * tops and rectangles derived from them. getWindowLayoutParameters picks the constant for a dock
 * type, full screen flag and hard keyboard flag. A caller first runs onComputeLayoutParams, which
 * fills the params from the CandidateLayout and screen sizes and stores contentTop, visibleTop and
 * visibleRect. It then runs onComputeInsets, which combines those cached values with the live
 * window position of the extract area or input layout to give InputMethodService insets and a
 * touchable region. Enum constants are single instances, so every caller of a mode shares and
 * overwrites the same params and fields. If the dock or undock insets run before any layout pass,
 * they see zero tops and an empty rectangle.
 */
package com.daltedex.smartinput5.ui.layout;

import android.content.Context;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService.Insets;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.paopaopanel.PaopaoPanelState;
import com.daltedex.smartinput5.ui.ScreenUtils;
import com.daltedex.smartinput5.ui.WindowLayoutManager;
import com.daltedex.smartinput5.ui.control.CandidateLayout;
import com.daltedex.smartinput5.ui.control.CustomizeSettings;
import com.emoji.keyboard.touchpal.oppo.R;

import java.util.HashMap;

/**
 * Layout params of the input window and its parts.
 */
public enum WindowLayoutParameters {
    /**
     * Docked modes that are not full screen (this one, SPLIT and ONEHANDED) share the dock layout
     * pass and the dock insets pass. They differ only in dockType and so in their lookup key.
     */
    NORMAL(0, false) {
        @Override
        public void onComputeLayoutParams(Context context, CandidateLayout cl, ExtractView extractView) {
            doComputeDockLayoutParams(context, cl, extractView);
        }

        @Override
        public void onComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
            doDockComputeInsets(windowLayoutManager, insets, touchableRegionProvider);
        }
    },
    /**
     * Full screen docked variants (this one, SPLIT_FULLSCREEN, ONEHANDED_FULLSCREEN) size the
     * window to the layout height but reuse the dock insets pass.
     */
    NORMAL_FULLSCREEN(0, true) {
        @Override
        public void onComputeLayoutParams(Context context, CandidateLayout cl, ExtractView extractView) {
            doComputeFullScreenLayoutParams(context, cl, extractView);
        }

        @Override
        public void onComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
            doDockComputeInsets(windowLayoutManager, insets, touchableRegionProvider);
        }
    },
    SPLIT(1, false) {
        @Override
        public void onComputeLayoutParams(Context context, CandidateLayout cl, ExtractView extractView) {
            doComputeDockLayoutParams(context, cl, extractView);
        }

        @Override
        public void onComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
            doDockComputeInsets(windowLayoutManager, insets, touchableRegionProvider);
        }
    },
    SPLIT_FULLSCREEN(1, true) {
        @Override
        public void onComputeLayoutParams(Context context, CandidateLayout cl, ExtractView extractView) {
            doComputeFullScreenLayoutParams(context, cl, extractView);
        }

        @Override
        public void onComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
            doDockComputeInsets(windowLayoutManager, insets, touchableRegionProvider);
        }
    },
    ONEHANDED(3, false) {
        @Override
        public void onComputeLayoutParams(Context context, CandidateLayout cl, ExtractView extractView) {
            doComputeDockLayoutParams(context, cl, extractView);
        }

        @Override
        public void onComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
            doDockComputeInsets(windowLayoutManager, insets, touchableRegionProvider);
        }
    },
    ONEHANDED_FULLSCREEN(3, true) {
        @Override
        public void onComputeLayoutParams(Context context, CandidateLayout cl, ExtractView extractView) {
            doComputeFullScreenLayoutParams(context, cl, extractView);
        }

        @Override
        public void onComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
            doDockComputeInsets(windowLayoutManager, insets, touchableRegionProvider);
        }
    },
    /**
     * Floating modes pass their own param objects into the undock pass and ignore the edge code it
     * returns. These three are the only constants that allow the arrow bar.
     */
    UNDOCK(2, false) {
        @Override
        public void onComputeLayoutParams(Context context, CandidateLayout cl, ExtractView extractView) {
            doComputeUndockLayoutParams(context, getInputLayoutParams(), getInputPanelParams(),
                    getArrowBarParams(), getExtractAreaParams(), cl, extractView);
        }

        @Override
        public void onComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
            doComputeInsets(windowLayoutManager, insets, touchableRegionProvider);
        }

        @Override
        public boolean supportWindowLayoutArrowBar() {
            return true;
        }
    },
    /**
     * Stored under the key "4" alone, so both full screen flags map to it in the lookup.
     */
    UNDOCK_GAME(4, true) {
        @Override
        public void onComputeLayoutParams(Context context, CandidateLayout cl, ExtractView extractView) {
            doComputeUndockLayoutParams(context, getInputLayoutParams(), getInputPanelParams(),
                    getArrowBarParams(), getExtractAreaParams(), cl, extractView);
        }

        @Override
        public void onComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
            doComputeInsets(windowLayoutManager, insets, touchableRegionProvider);
        }

        @Override
        public boolean supportWindowLayoutArrowBar() {
            return true;
        }
    },
    UNDOCK_FULLSCREEN(2, true) {
        @Override
        public void onComputeLayoutParams(Context context, CandidateLayout cl, ExtractView extractView) {
            doComputeUndockLayoutParams(context, getInputLayoutParams(), getInputPanelParams(),
                    getArrowBarParams(), getExtractAreaParams(), cl, extractView);
        }

        @Override
        public void onComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
            doComputeInsets(windowLayoutManager, insets, touchableRegionProvider);
        }

        @Override
        public boolean supportWindowLayoutArrowBar() {
            return true;
        }
    },
    /**
     * Left out of the lookup map and returned directly whenever the hard keyboard flag is set,
     * whatever the dock type. Its insets come from the live keyboard height rather than from
     * cached values.
     */
    HARD_KEYBOARD(0, false, true) {
        @Override
        public void onComputeLayoutParams(Context context, CandidateLayout cl, ExtractView extractView) {
            doComputeDockLayoutParams(context, cl, extractView);
        }

        @Override
        public void onComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
            doHardKeyComputeInsets(windowLayoutManager, insets, touchableRegionProvider);
        }
    };

    private static final String TAG = "WindowLayoutParameters";

    /**
     * Together with fullScreen it forms the lookup key.
     */
    private int dockType;
    private boolean fullScreen;
    /**
     * Region the panel occupies, set by the layout pass; its edges and height seed the touchable
     * region in the insets passes.
     */
    private Rect visibleRect;
    /**
     * Bounds the undocked panel must stay within: the side margins horizontally, and from a
     * minimum top down to the screen bottom.
     */
    private Rect availableRect;
    /**
     * Cached window y values written by the layout pass and reported as the content and visible
     * insets.
     */
    private int contentTop;
    private int visibleTop;
    /**
     * Mutable params owned by the constant and handed out by the getters, so callers see each
     * recomputation in the same objects.
     */
    private FrameLayout.LayoutParams windowLayoutParams;
    private FrameLayout.LayoutParams inputLayoutParams;
    private FrameLayout.LayoutParams inputPanelParams;
    private FrameLayout.LayoutParams arrowBarParams;
    private FrameLayout.LayoutParams extractAreaParams;
    private boolean hardKeyboard;

    /**
     * Maps a getKey string to its constant; filled once in the static block and read only by
     * getWindowLayoutParameters.
     */
    private static HashMap<String, WindowLayoutParameters> BY_KEY = new HashMap<String, WindowLayoutParameters>();

    static {
        // HARD_KEYBOARD is skipped because it shares dockType 0 and false with NORMAL and would
        // otherwise replace it under "0false".
        for (WindowLayoutParameters item : WindowLayoutParameters.values()) {
            if (item.hardKeyboard) {
                continue;
            }

            String key = getKey(item.dockType, item.fullScreen);
            if (item == UNDOCK_GAME) {
                key = String.valueOf(item.dockType);
            }
            BY_KEY.put(key, item);
        }
    }

    /**
     * Concatenates the number with the boolean text: dockType 2 with fullScreen true gives
     * "2true".
     */
    public static String getKey(int dockType, boolean fullScreen) {
        return new StringBuffer().append(dockType).append(fullScreen).toString();
    }

    WindowLayoutParameters(int dockType, boolean fullScreen) {
        this(dockType, fullScreen, false);
    }

    WindowLayoutParameters(int dockType, boolean fullScreen, boolean hardKeyboard) {
        this.dockType = dockType;
        this.fullScreen = fullScreen;
        this.hardKeyboard = hardKeyboard;
        visibleRect = new Rect();

        availableRect = new Rect();
        contentTop = 0;
        visibleTop = 0;

        windowLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        inputLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        inputPanelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        arrowBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        extractAreaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns null for a dock type with no entry; for example 5 gives "5false" or "5true", and
     * neither is stored.
     */
    public static WindowLayoutParameters getWindowLayoutParameters(int dockType, boolean fullScreen, boolean isHardKeyboard) {

        if (isHardKeyboard) {
            return HARD_KEYBOARD;
        } else {
            String key = getKey(dockType, fullScreen);
            // Mirrors the static block, which stores UNDOCK_GAME under the bare number.
            if (dockType == 4) {
                key = String.valueOf(dockType);
            }
            return BY_KEY.get(key);
        }
    }

    /**
     * Overridden to return true only by UNDOCK, UNDOCK_GAME and UNDOCK_FULLSCREEN.
     */
    public boolean supportWindowLayoutArrowBar() {
        return false;
    }

    public FrameLayout.LayoutParams getWindowLayoutParams() {
        return windowLayoutParams;
    }

    public FrameLayout.LayoutParams getInputLayoutParams() {
        return inputLayoutParams;
    }

    public FrameLayout.LayoutParams getInputPanelParams() {
        return inputPanelParams;
    }

    public FrameLayout.LayoutParams getArrowBarParams() {
        return arrowBarParams;
    }

    public FrameLayout.LayoutParams getExtractAreaParams() {
        return extractAreaParams;
    }

    /**
     * Adjust {@link Insets#contentTopInsets} and {@link Insets#visibleTopInsets}, that make apps size change properly.
     * Also Adjust {@link Insets#touchableInsets} and {@link Insets#touchableRegion} for touch event dispatching.
     *
     * @param insets the Insets instance
     */
    public void onComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
    }

    /**
     * The keyboard starts as a strip at the screen bottom. With a 2000 px screen and a 700 px
     * keyboard, the content, visible and touch tops are all 1300, and the touch area spans the
     * full width down to 2000.
     */
    public void doHardKeyComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
        if (insets != null) {
            Context context = windowLayoutManager.getContext2();

            int windowWidth = ScreenUtils.getScreenWidth(context);
            int windowHeight = ScreenUtils.getScreenHeight(context);
            int keyboardHeight = Engine.getInstance().getWidgetManager().getKeyboardPanel().getKeyboardHeight();
            int contentTop = windowHeight - keyboardHeight;
            int visibleTop = windowHeight - keyboardHeight;
            int touchTop = windowHeight - keyboardHeight;
            int touchBottom = windowHeight;
            int touchLeft = 0;
            int touchRight = windowWidth;

            View systemCandidateArea = windowLayoutManager.getSystemCandidatesArea();
            // A visible system candidates area moves all three tops to its window y and keeps the
            // touch height equal to the keyboard height. At y 1250 the touch area runs from 1250
            // to 1950.
            if (systemCandidateArea != null && systemCandidateArea.getVisibility() == View.VISIBLE) {
                final int[] systemCandidateLocation = new int[2];
                systemCandidateArea.getLocationInWindow(systemCandidateLocation);

                contentTop = systemCandidateLocation[1];
                visibleTop = systemCandidateLocation[1];
                touchTop = systemCandidateLocation[1];
                touchBottom = touchTop + keyboardHeight;

                // Content and visible tops drop by the extract content height only once the
                // extract area is ready, while the touch top always drops by the full extract
                // height. With content 100 and extract 150, starting from 1250 the tops become
                // 1150 and the touch top 1100.
                if (windowLayoutManager.isExtractShowing() && !windowLayoutManager.isNoExtractView()) {
                    if (windowLayoutManager.isExtractAreaReady()) {
                        contentTop -= windowLayoutManager.getExtractContentHeight();
                        visibleTop -= windowLayoutManager.getExtractContentHeight();
                    }

                    touchTop -= windowLayoutManager.getExtractHeight();
                }
            }

            // A provider replaces the whole touchable rectangle, overriding every touch edge
            // computed above; the other insets passes do the same.
            if (touchableRegionProvider != null) {
                Rect touchableRect = touchableRegionProvider.getTouchableRegion();
                touchLeft = touchableRect.left;
                touchTop = touchableRect.top;
                touchRight = touchableRect.right;
                touchBottom = touchableRect.bottom;
            }

            insets.contentTopInsets = contentTop;
            insets.visibleTopInsets = visibleTop;
            // TOUCHABLE_INSETS_REGION makes the system use touchableRegion, which is cleared and
            // then set to the single rectangle.
            insets.touchableInsets = Insets.TOUCHABLE_INSETS_REGION;
            insets.touchableRegion.setEmpty();
            insets.touchableRegion.set(touchLeft, touchTop, touchRight, touchBottom);
        }
    }

    /**
     * Starts from the cached layout values. When the extract area is visible, or else the input
     * layout, it re-bases them on that view's actual window y.
     */
    public void doDockComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
        if (insets != null) {
            int contentTop = this.contentTop;
            int visibleTop = this.visibleTop;
            int touchLeft = visibleRect.left;
            int touchTop = visibleRect.top;
            int touchRight = visibleRect.right;
            int touchBottom = visibleRect.bottom;

            int extractHeight = 0;
            View extractView = windowLayoutManager.getExtractArea();
            if (extractView != null && extractView.getVisibility() == View.VISIBLE) {
                // Keeps the gap the layout pass left between the visible and content tops so it
                // can be applied again relative to the measured y. The dock pass sets both tops
                // equal, giving 0.
                extractHeight = this.visibleTop - this.contentTop;
            } else {
                // With no visible extract area, the input layout is measured instead and
                // extractHeight stays 0.
                extractView = windowLayoutManager.getInputLayout();
            }

            if (extractView != null && extractView.getVisibility() == View.VISIBLE) {
                final int[] extractLocation = new int[2];
                extractView.getLocationInWindow(extractLocation);

                // contentTop sits extractHeight above the measured y. The touch area starts at
                // that y and keeps visibleRect's height, so a 700 px tall rect at y 1200 gives
                // 1200 to 1900.
                contentTop = extractLocation[1] - extractHeight;
                visibleTop = extractLocation[1];
                touchTop = extractLocation[1];
                touchBottom = touchTop + visibleRect.height();
            }

            if (touchableRegionProvider != null) {
                Rect touchableRect = touchableRegionProvider.getTouchableRegion();
                touchLeft = touchableRect.left;
                touchTop = touchableRect.top;
                touchRight = touchableRect.right;
                touchBottom = touchableRect.bottom;
            }

            insets.contentTopInsets = contentTop;
            insets.visibleTopInsets = visibleTop;
            insets.touchableInsets = Insets.TOUCHABLE_INSETS_REGION;
            insets.touchableRegion.setEmpty();
            insets.touchableRegion.set(touchLeft, touchTop, touchRight, touchBottom);
        }
    }

    /**
     * Unlike the dock pass, the content and visible tops keep their cached values; only the touch
     * area follows the measured view.
     */
    public void doComputeInsets(WindowLayoutManager windowLayoutManager, Insets insets, TouchRegionProvider touchableRegionProvider) {
        if (insets != null) {
            int contentTop = this.contentTop;
            int visibleTop = this.visibleTop;
            int touchLeft = visibleRect.left;
            int touchTop = visibleRect.top;
            int touchRight = visibleRect.right;
            int touchBottom = visibleRect.bottom;

            View extractView = windowLayoutManager.getExtractArea();
            if (extractView == null || extractView.getVisibility() != View.VISIBLE) {
                extractView = windowLayoutManager.getInputLayout();
            }

            if (extractView != null && extractView.getVisibility() == View.VISIBLE) {
                final int[] extractLocation = new int[2];
                extractView.getLocationInWindow(extractLocation);

                touchTop = extractLocation[1];
                touchBottom = touchTop + visibleRect.height();
            }

            if (touchableRegionProvider != null) {
                Rect touchableRect = touchableRegionProvider.getTouchableRegion();
                touchLeft = touchableRect.left;
                touchTop = touchableRect.top;
                touchRight = touchableRect.right;
                touchBottom = touchableRect.bottom;
            }

            insets.contentTopInsets = contentTop;
            insets.visibleTopInsets = visibleTop;
            insets.touchableInsets = Insets.TOUCHABLE_INSETS_REGION;
            insets.touchableRegion.setEmpty();
            insets.touchableRegion.set(touchLeft, touchTop, touchRight, touchBottom);
        }
    }

    /**
     * Compute the layout parameters.
     *
     * @param context   the application context
     * @param cl        CandidateLayout instance
     * @param ev the ExtractView
     */
    public void onComputeLayoutParams(Context context, CandidateLayout cl, ExtractView ev) {
    }

    /**
     * Return codes of doComputeUndockLayoutParams naming the edge the panel was pushed back from;
     * AUTO means it already fit.
     */
    public static final int LAYOUT_MOVE_LINE_AUTO = 0;
    public static final int LAYOUT_MOVE_LINE_LEFT = 1;
    public static final int LAYOUT_MOVE_LINE_TOP = 2;
    public static final int LAYOUT_MOVE_LINE_RIGHT = 3;
    public static final int LAYOUT_MOVE_LINE_BOTTOM = 4;

    public int doComputeUndockLayoutParams(Context context, FrameLayout.LayoutParams inputLayoutParams, 
            FrameLayout.LayoutParams inputPanelParams, FrameLayout.LayoutParams arrowBarParams, 
            FrameLayout.LayoutParams extractAreaParams, CandidateLayout cl, 
            ExtractView ev) {
        // Delegates with the panel size and the left and bottom margins from the CandidateLayout.
        cl.getLayoutWidth();
        cl.getLayoutHeight();
        return doComputeUndockLayoutParams(context, inputLayoutParams, inputPanelParams, arrowBarParams,
                extractAreaParams, cl.getPanelWidth(), cl.getPanelHeight(), cl.getLeftMargin(),
                cl.getBottomMargin(), ev);
    }
    
    public int doComputeUndockLayoutParams(Context context, FrameLayout.LayoutParams inputLayoutParams, 
            FrameLayout.LayoutParams inputPanelParams, FrameLayout.LayoutParams arrowBarParams, 
            FrameLayout.LayoutParams extractAreaParams, int layoutWidth, int layoutHeight,
            int marginLeft, int marginBottom, ExtractView ev) {

        final boolean isCustomization = CustomizeSettings.getInstance().isCustomized();

        int moveLineType = LAYOUT_MOVE_LINE_AUTO;
        int windowWidth = ScreenUtils.getScreenWidth(context);
        int windowHeight = ScreenUtils.getScreenHeight(context);
        // Lowest allowed panel top in window y: the dimension plus the extract height, minus the
        // customized bar height.
        int minInputLayoutTop = getMinInputTopHeight(context);
        if (ev != null) {
            minInputLayoutTop = minInputLayoutTop + ev.getExtractHeight();
        }
        int customizedBarHeight = getCustomizedBarHeight();

        minInputLayoutTop = minInputLayoutTop - customizedBarHeight;

        int functionBarHandleHeight = getFunctionBarHandleHeight(context);
        int functionBarHandleWidth = getFunctionBarHandleWidth(context);

        if (availableRect == null) {
            availableRect = new Rect();
        }

        // Stays {0, 0} unless side margins are enabled. Its two entries are the left and right
        // margins, and also the floors for the margins saved below.
        int[] AIGCRange = new int[]{0, 0};
        int availableContentLeft = 0;
        int availableContentRight = windowWidth;
        if (AppContext.getInstance().getSideMarginManager().isSideMarginEnabled()) {
            AIGCRange = AppContext.getInstance().getSideMarginManager().getSideMargins();
            availableContentLeft = 0 + AIGCRange[0];
            availableContentRight = windowWidth - AIGCRange[1];
        }

        availableRect.set(availableContentLeft, minInputLayoutTop, availableContentRight, windowHeight);

        int tempLayoutWidth = layoutWidth;
        int tempLayoutHeight = layoutHeight;

        // The default rectangle reaches handle height below the panel for the arrow bar. Screen
        // 2000, bottom margin 100, a panel 800 by 600 at left 50 and handle 40 give (50, 1300,
        // 850, 1940).
        Rect layoutRect = new Rect(marginLeft, windowHeight - marginBottom - tempLayoutHeight, 
                marginLeft + tempLayoutWidth, windowHeight - marginBottom + functionBarHandleHeight);
        // The customized rectangle instead ends at the bottom margin and reaches handle plus bar
        // height above the panel, where the customized arrow bar sits.
        if (isCustomization) {
            layoutRect = new Rect(marginLeft, windowHeight - marginBottom - tempLayoutHeight - functionBarHandleHeight - customizedBarHeight,
                    marginLeft + tempLayoutWidth, windowHeight - marginBottom);
        }

        // Each overflow sets its offset and move type in turn, so a right overflow overrides a
        // left one, bottom overrides top, and a vertical type wins over a horizontal one. A panel
        // at left 400 and width 800 on a 1080 px screen ends at 1200, gets offsetX -120 and
        // returns LAYOUT_MOVE_LINE_RIGHT.
        if (!availableRect.contains(layoutRect)) {
            int offsetX = 0;
            int offsetY = 0;
            int leftContentOffset = 0;
            int rightContentOffset = 0;
            if (layoutRect.left < availableRect.left) {
                offsetX = availableRect.left - layoutRect.left;
                moveLineType = LAYOUT_MOVE_LINE_LEFT;
                leftContentOffset = offsetX;
            }

            if (layoutRect.right > availableRect.right) {
                offsetX = availableRect.right - layoutRect.right;
                moveLineType = LAYOUT_MOVE_LINE_RIGHT;
                rightContentOffset = offsetX;
            }

            if (layoutRect.top < availableRect.top) {
                offsetY = availableRect.top - layoutRect.top;
                moveLineType = LAYOUT_MOVE_LINE_TOP;
            }

            if (layoutRect.bottom > availableRect.bottom) {
                offsetY = availableRect.bottom - layoutRect.bottom;
                moveLineType = LAYOUT_MOVE_LINE_BOTTOM;
            }

            layoutRect.offset(offsetX, offsetY);

            // In customized mode a horizontal push is saved back to the CandidateLayout. The
            // offset is added to the left margin and taken from the right, each floored at its
            // side margin, so -120 turns left 400 and right 0 into 280 and 120.
            if (isCustomization && offsetX != 0) {
                CandidateLayout candidateLayout = Engine.getInstance().getWidgetManager().getCandidateLayout();
                int left = Math.max(candidateLayout.getLeftMargin() + leftContentOffset + rightContentOffset, AIGCRange[0]);
                int right = Math.max(candidateLayout.getRightMargin() - rightContentOffset - leftContentOffset, AIGCRange[1]);
                candidateLayout.setLayoutValue("left", left);
                candidateLayout.setLayoutValue("right", right);
                candidateLayout.saveLayout();
            }
        }

        windowLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        windowLayoutParams.width = windowWidth;
        windowLayoutParams.height = windowHeight;
        windowLayoutParams.leftMargin = 0;
        windowLayoutParams.bottomMargin = 0;

        int layoutLeft = layoutRect.left;
        // Recovers the bottom margin from the possibly shifted rectangle. Without a shift the
        // default case gives 2000 - 1940 + 40 = 100, the original margin; the floor keeps room for
        // the handle.
        int layoutBottom = windowHeight - layoutRect.bottom + functionBarHandleHeight + customizedBarHeight;

        layoutBottom = Math.max(layoutBottom, functionBarHandleHeight);

        inputLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        inputLayoutParams.width = windowWidth;
        // The input layout spans the full width, from the screen bottom up to the panel top.
        inputLayoutParams.height = layoutBottom + tempLayoutHeight;
        inputLayoutParams.leftMargin = 0;
        inputLayoutParams.bottomMargin = 0;

        inputPanelParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        inputPanelParams.width = tempLayoutWidth;

        inputPanelParams.height = tempLayoutHeight + customizedBarHeight;
        inputPanelParams.leftMargin = layoutLeft;
        inputPanelParams.bottomMargin = layoutBottom;

        if (isCustomization) {
            // Customized mode takes the handle and bar heights back out, since its rectangle had
            // no handle space below the panel.
            inputPanelParams.bottomMargin = layoutBottom - functionBarHandleHeight - customizedBarHeight;
        }

        if (Engine.isInitialized() && isCustomization) {
            CandidateLayout candidateLayout = Engine.getInstance().getWidgetManager().getCandidateLayout();
            // A changed bottom margin is saved only when it is non-negative and the panel still
            // ends below the window top.
            if (inputPanelParams.bottomMargin != marginBottom && inputPanelParams.bottomMargin >= 0
                    && inputPanelParams.bottomMargin + inputPanelParams.height < windowHeight) {

                candidateLayout.setLayoutValue("bottom", inputPanelParams.bottomMargin);
                candidateLayout.saveLayout();
            }
        }


        // From here layoutBottom is the arrow bar's own bottom: 100 - 40 = 60 in the default case.
        layoutBottom = layoutBottom - functionBarHandleHeight;

        arrowBarParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        arrowBarParams.width = tempLayoutWidth;
        arrowBarParams.height = functionBarHandleHeight;

        // Customized mode uses a full-width bar just above the panel. The default is a handle-wide
        // bar centred under the panel, so width 800, handle width 120 and left 50 give a left
        // margin of 390.
        if (isCustomization) {
            arrowBarParams.leftMargin = layoutLeft;
            arrowBarParams.bottomMargin = inputPanelParams.height + layoutBottom - customizedBarHeight;
        } else {
            arrowBarParams.width = functionBarHandleWidth;
            arrowBarParams.leftMargin = layoutLeft + tempLayoutWidth / 2 - functionBarHandleWidth / 2;
            arrowBarParams.bottomMargin = layoutBottom;
        }

        if (ev != null) {
            extractAreaParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            extractAreaParams.width = ev.getExtractWidth();
            extractAreaParams.height = ev.getExtractHeight();
            extractAreaParams.leftMargin = ev.getExtractLeft();
            // Puts the extract area on top of the panel: 60 + 40 + 600 = 700, the panel top in the
            // default case.
            extractAreaParams.bottomMargin = layoutBottom + functionBarHandleHeight + tempLayoutHeight;
        }

        // Reporting the window height as both tops means the floating panel claims no height from
        // the app window.
        this.contentTop = windowHeight;
        this.visibleTop = windowHeight;

        int extractHeight = layoutRect.bottom;
        if (ev != null) {
            extractHeight = extractHeight + ev.getExtractHeight();
        }

        // visibleRect covers the panel rectangle, with its bottom lowered by the extract height.
        visibleRect.set(layoutRect.left, layoutRect.top, layoutRect.right, extractHeight);

        return moveLineType;
    }

    /**
     * True only when the engine is initialized, the current language id is "chinese_handwrite" and
     * the panel show mode equals 2.
     */
    private boolean isChineseHandwriteActive() {
    	boolean isChineseHandwrite = false;
        if (Engine.isInitialized()) {
            String curLanguage = Engine.getInstance().getCurrentLanguageId();
            boolean onHandWriteShow = (2 == PaopaoPanelState.getShowMode());

            isChineseHandwrite = "chinese_handwrite".equals(curLanguage) && onHandWriteShow;
        }
        
        return isChineseHandwrite;
    }

    /**
     * Compute the dock layout params
     *
     * @param context   the application context
     * @param cl        CandidateLayout instance
     * @param extractView the ExtractView
     */
    public void doComputeDockLayoutParams(Context context, CandidateLayout cl, ExtractView extractView) {
        // The input layout is anchored at the screen bottom, and the panel is placed inside it by
        // the CandidateLayout margins.
        int windowWidth = ScreenUtils.getScreenWidth(context);
        int windowHeight = ScreenUtils.getScreenHeight(context);
        int layoutWidth = cl.getLayoutWidth();
        int layoutHeight = cl.getLayoutHeight();
        int panelWidth = cl.getPanelWidth();
        int panelHeight = cl.getPanelHeight();
        // Layout top in window y, floored at 0 when the layout is taller than the screen: 2000 -
        // 700 = 1300.
        int contentTop = windowHeight - layoutHeight;
        contentTop = contentTop < 0 ? 0 : contentTop;

        int minDockHeight = (int) (108 * context.getResources().getDisplayMetrics().density);

        windowLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        windowLayoutParams.width = windowWidth;
        windowLayoutParams.height = windowHeight;
        windowLayoutParams.leftMargin = 0;
        windowLayoutParams.bottomMargin = 0;

        inputLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        inputLayoutParams.width = layoutWidth;
        inputLayoutParams.height = layoutHeight;
        inputLayoutParams.leftMargin = 0;
        inputLayoutParams.bottomMargin = 0;

        int layoutLeft = cl.getLeftMargin();
        int layoutBottom = cl.getBottomMargin();

        inputPanelParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        inputPanelParams.width = panelWidth;
        inputPanelParams.height = panelHeight;
        inputPanelParams.leftMargin = layoutLeft;
        inputPanelParams.bottomMargin = layoutBottom;

        // The extract area sits directly above the input layout. Its content height comes off
        // contentTop only while that content is shown, so 1300 becomes 1200 with 100 px of
        // content.
        if (extractView != null) {
            extractAreaParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            extractAreaParams.width = extractView.getExtractWidth();
            extractAreaParams.height = extractView.getExtractHeight();
            extractAreaParams.leftMargin = extractView.getExtractLeft();
            extractAreaParams.bottomMargin = layoutHeight;

            if (extractView.isExtractContentShown()) {
                contentTop = contentTop - extractView.getExtractContentHeight();
            }
        }

        this.contentTop = contentTop;
        // Docked modes report equal content and visible tops, which is why the dock insets pass
        // finds a zero gap.
        this.visibleTop = contentTop;

        visibleRect.set(0, contentTop, windowWidth, windowHeight);

        // Observers are notified only after the params and cached tops are updated.
        Engine.getInstance().getWidgetManager().getLayoutObserver().notifyLayoutChanged();
    }


    /**
     * Compute the full screen layout params
     *
     * @param context   the application context
     * @param cl        CandidateLayout instance
     * @param extractView the ExtractView
     */
    public void doComputeFullScreenLayoutParams(Context context, CandidateLayout cl, ExtractView extractView) {
        // Sizes like the dock pass, except the window params take only the layout height and the
        // extract area is always subtracted. The content height comes off contentTop and the full
        // extract height off visibleTop, so 1300 with 100 and 150 gives 1200 and 1150.
        int windowWidth = ScreenUtils.getScreenWidth(context);
        int windowHeight = ScreenUtils.getScreenHeight(context);
        int layoutWidth = cl.getLayoutWidth();
        int layoutHeight = cl.getLayoutHeight();
        int panelWidth = cl.getPanelWidth();
        int panelHeight = cl.getPanelHeight();
        int contentTop = windowHeight - layoutHeight;
        contentTop = contentTop < 0 ? 0 : contentTop;
        int visibleTop = contentTop;

        windowLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        windowLayoutParams.width = windowWidth;
        windowLayoutParams.height = layoutHeight;
        windowLayoutParams.leftMargin = 0;
        windowLayoutParams.bottomMargin = 0;

        inputLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        inputLayoutParams.width = layoutWidth;
        inputLayoutParams.height = layoutHeight;
        inputLayoutParams.leftMargin = 0;
        inputLayoutParams.bottomMargin = 0;

        int layoutLeft = cl.getLeftMargin();
        int layoutBottom = cl.getBottomMargin();

        inputPanelParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        inputPanelParams.width = panelWidth;
        inputPanelParams.height = panelHeight;
        inputPanelParams.leftMargin = layoutLeft;
        inputPanelParams.bottomMargin = layoutBottom;

        if (extractView != null) {
            extractAreaParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            extractAreaParams.width = extractView.getExtractWidth();
            extractAreaParams.height = extractView.getExtractHeight();
            extractAreaParams.leftMargin = extractView.getExtractLeft();
            extractAreaParams.bottomMargin = layoutHeight;

            contentTop = contentTop - extractView.getExtractContentHeight();
            visibleTop = visibleTop - extractView.getExtractHeight();
        }

        this.contentTop = contentTop;
        this.visibleTop = visibleTop;

        // The rectangle starts at contentTop rather than visibleTop, and no layout observer is
        // notified here.
        visibleRect.set(0, contentTop, windowWidth, windowHeight);
    }

    private int getMinInputTopHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.window_input_layout_min_top_height);
    }

    /**
     * Customized layouts use a different handle height dimension, so the undock rectangle and
     * arrow bar change size with that setting.
     */
    private int getFunctionBarHandleHeight(Context context) {
        return CustomizeSettings.getInstance().isCustomized()
               ? context.getResources().getDimensionPixelSize(R.dimen.customize_collapse_item_height) 
               : context.getResources().getDimensionPixelSize(R.dimen.window_function_bar_handle_height);
    }

    private int getFunctionBarHandleWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.window_function_bar_handle_width);
    }

    private int getCustomizedBarHeight() {
        return CustomizeSettings.getInstance().getCustomizedBarHeight();
    }
}
