/*
 * Builds the input window's view tree once, from a root window layout and a separate arrow-bar
 * layout, then keeps references to its container frames and swaps child views in and out of them.
 * updateLayout reads the live fullscreen, hard-key and layout modes, picks a
 * WindowLayoutParameters for them and applies its layout params to each container; most content
 * setters call it afterwards. The extract area holds one current provider, and a sticky provider
 * that a different type displaces is saved and brought back when the newer one is dismissed. Drag
 * callbacks from the arrow bar compute undocked layout params from an ArrowDragState, and docking
 * writes the resulting margins back into the CandidateLayout.
 */
package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.daltedex.boomtext.BoomTextView;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.engine.SurfaceManager;
import com.daltedex.smartinput5.engine.WindowLayoutConfig;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.ui.control.ArrowBarConfig;
import com.daltedex.smartinput5.ui.control.CandidateLayout;
import com.daltedex.smartinput5.ui.control.CandidateViewHelper;
import com.daltedex.smartinput5.ui.control.CustomizeSettings;
import com.daltedex.smartinput5.ui.control.ExtraBarController;
import com.daltedex.smartinput5.ui.control.ExtractStateProvider;
import com.daltedex.smartinput5.ui.layout.ArrowDragListener;
import com.daltedex.smartinput5.ui.layout.ArrowDragState;
import com.daltedex.smartinput5.ui.layout.ExtractView;
import com.daltedex.smartinput5.ui.layout.ExtractViewType;
import com.daltedex.smartinput5.ui.layout.InputLayoutBackView;
import com.daltedex.smartinput5.ui.layout.InputLayoutView;
import com.daltedex.smartinput5.ui.layout.TouchRegionProvider;
import com.daltedex.smartinput5.ui.layout.WindowLayoutArrowBar;
import com.daltedex.smartinput5.ui.layout.WindowLayoutCollapseView;
import com.daltedex.smartinput5.ui.layout.WindowLayoutParameters;
import com.daltedex.smartinput5.ui.layout.WindowLayoutView;
import com.daltedex.smartinput5.usage.UsageRecorder;
import com.emoji.keyboard.touchpal.oppo.R;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Acts as an ExtractView itself by forwarding to whichever provider currently fills the extract
 * area, so layout code can query extract geometry without knowing which view is there. It also
 * receives collapse-item clicks and arrow-bar drag callbacks.
 */
public class WindowLayoutManager implements ExtractStateProvider, WindowLayoutCollapseView.LayoutClickListener,
        ExtractView, ArrowDragListener {
    private static final String TAG = "WindowLayoutManager";
    private Context context;
    /**
     * Supplies the keyboard view and the CandidateLayout whose screen, keyboard and margin metrics
     * feed every layout computation here.
     */
    private WidgetManager manager;

    /**
     * Candidates-area visibility saved when a panel opens; hideInGamePanel restores candidatesArea
     * to this value.
     */
    private int panelVisibility;
    /**
     * Cached by updateLayout. onComputeInsets2 refreshes hardKeyMode but reuses the cached
     * fullScreen, and the drag callbacks reuse both cached values.
     */
    private boolean fullScreen;
    private boolean hardKeyMode;

    private WindowLayoutView windowLayout;
    private InputLayoutView inputLayout;
    private InputLayoutBackView inputLayoutBack;
    private LinearLayout inputPanel;
    private FrameLayout keyboardArea;                   //keyboard容器
    private FrameLayout candidatesArea;
    private FrameLayout extractArea;
    private FrameLayout externalPanel;
    private FrameLayout externalPanelInGame;
    private LinearLayout arrowLayout;
    private FrameLayout aiPanelView;
    private View fakeFunBar;

    private FrameLayout extractEditArea;

    /**
     * Owner of the extract area's current child. Null means no extract view; isExtractShowing also
     * requires the area to be VISIBLE.
     */
    private ExtractView extractViewProvider;
    private int layoutMode;

    /**
     * Set together by stickExtractView and cleared together, either after a restore or by a forced
     * clear.
     */
    private View stickyExtractView;
    private ExtractView stickyExtractProvider;

    /**
     * Last view placed in candidatesArea in soft-key mode; in hard-key mode the framework holds
     * the candidates view and this stays unchanged.
     */
    private View candidatesView;
    /**
     * Parameters chosen by the last updateLayout; onComputeInsets2 and the drag callbacks build
     * their own instances instead of reading this one.
     */
    private WindowLayoutParameters windowParameters;
    private LayoutInflater inflater;
    private TouchRegionProvider layoutListener;
    private WindowLayoutArrowBar arrowBar;
    private WindowLayoutCollapseView collapseBar;
    private WindowLayoutCollapseView collapseItem;

    /**
     * Last value passed to setCandidatesViewShown2 in either mode; the panel methods read it to
     * decide what to hide and later restore.
     */
    private boolean candidatesShown;
    /**
     * Decides whether the extract edit area is shown; loaded from a boolean setting at
     * construction and toggled by onLayoutClick, which writes it back.
     */
    private boolean fullscreenEnabled;

    /**
     * Mode flags start false and 0 until the first updateLayout; initViews runs last so every
     * container reference is set once construction returns.
     */
    public WindowLayoutManager(Context context, WidgetManager manager) {
        this.context = context;
        this.manager = manager;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fullScreen = false;
        hardKeyMode = false;
        layoutMode = 0;
        fullscreenEnabled = Settings.getInstance().getBoolSetting(611);
        initViews();
    }

    /**
     * Inflates with a null parent so nothing is attached yet: attachWindowLayout hands the root to
     * the window, and updateLayout adds arrowLayout to the root only when the chosen parameters
     * support an arrow bar.
     */
    private void initViews() {
        windowLayout = (WindowLayoutView) inflater.inflate(R.layout.window_layout, null);

        inputLayoutBack = (InputLayoutBackView) windowLayout.findViewById(R.id.input_layout_back);

        inputLayout = (InputLayoutView) windowLayout.findViewById(R.id.input_layout);
        inputPanel = (LinearLayout) windowLayout.findViewById(R.id.input_panel);
        candidatesArea = (FrameLayout) windowLayout.findViewById(R.id.candidates_area);
        keyboardArea = (FrameLayout) windowLayout.findViewById(R.id.keyboard_area);

        arrowLayout = (LinearLayout) inflater.inflate(R.layout.window_arrow_layout, null);
        arrowBar = (WindowLayoutArrowBar) arrowLayout.findViewById(R.id.window_function_bar);
        // Both bars report drag state changes to this manager's ArrowDragListener methods, while
        // the collapse item reports taps to onLayoutClick.
        arrowBar.setLayoutChangedListener(this);
        collapseBar = (WindowLayoutCollapseView) arrowLayout.findViewById(R.id.window_function_bar_2);
        collapseBar.setLayoutChangedListener(this);
        collapseItem = (WindowLayoutCollapseView) arrowLayout.findViewById(R.id.window_collapse_item);
        collapseItem.setLayoutClickListener(this);

        extractArea = (FrameLayout) windowLayout.findViewById(R.id.extract_area);
        aiPanelView = (FrameLayout)windowLayout.findViewById(R.id.ai_panel_view);
        fakeFunBar = windowLayout.findViewById(R.id.fake_fun_bar);
        extractEditArea = (FrameLayout) windowLayout.findViewById(R.id.extract_edit_area);

        externalPanel = (FrameLayout) windowLayout.findViewById(R.id.external_panel);
        externalPanelInGame = (FrameLayout) windowLayout.findViewById(R.id.external_panel_in_game);

        // Must run after collapseItem is found, because it reads the item's parent and visibility.
        initBackground();
    }

    public Context getContext2() {
        return context;
    }

    public View getWindowLayout() {
        return windowLayout;
    }

    public View getInputLayout() {
        return inputLayout;
    }


    public View getInputLayoutBack() {
        return inputLayoutBack;
    }

    public ViewGroup getAiPanelView() {
        return aiPanelView;
    }

    public View getInputPanel() {
        return inputPanel;
    }

    /** Split layout: the keyboard is split in two halves, with the top panel above them. */
    public boolean isSplitLayout() {
        return ArrowBarConfig.getLayoutMode() == 1;
    }

    /** The container of the panel above the keyboard: the candidates area. */
    public View getTopPanelContainer() {
        return candidatesArea;
    }

    public FrameLayout getKeyboardArea() {
        return keyboardArea;
    }

    public FrameLayout getCandidatesArea() {
        return candidatesArea;
    }

    /** The views the skin's background is painted on (WindowLayoutConfig): docked, the input layout. */
    public View getWidgetView() {
        return inputLayout;
    }

    public View getCandidateAreaView() {
        return candidatesArea;
    }

    /** Undocked, the panel of candidates and keyboard. */
    public View getCandidateAreaBgView() {
        return inputPanel;
    }

    /** The candidate strip's background. */
    public View getCandidateBgView() {
        return candidatesArea;
    }

    public FrameLayout getExtractArea() {
        return extractArea;
    }

    public FrameLayout getExtractEditArea() {
        return extractEditArea;
    }

    /**
     * Null before the engine exists; otherwise the framework's own candidates frame in the IMS
     * window, which is where setCandidatesView2 places the view in hard-key mode.
     */
    public View getSystemCandidatesArea() {
        return Engine.isInitialized() ? Engine.getInstance().getIms().getWindow().
                findViewById(android.R.id.candidatesArea) : null;
    }

    // use this method to attach layout to input window
    public View attachWindowLayout() {
        // Clears every child of the old parent, not only windowLayout, so the root can be returned
        // and attached again without a duplicate-parent error.
        if (windowLayout.getParent() != null) {
            ((ViewGroup) windowLayout.getParent()).removeAllViews();
        }
        // Re-inserts the manager's current keyboard view on each attach, replacing whatever
        // keyboardArea held before.
        setKeyboardView(manager.getKeyboardView());
        return windowLayout;
    }

    /**
     * Clears extract input first, then reads the current modes, picks parameters and lets them
     * compute with this manager as ExtractView, so the extract getters below feed the sizes. The
     * computed params are then pushed to each container in turn.
     */
    public void updateLayout() {
        clearExtractInput();
        CandidateLayout candidateLayout = manager.getCandidateLayout();
        fullScreen = isFullScreenMode2();
        hardKeyMode = isHardKeyMode2();
        layoutMode = ArrowBarConfig.getLayoutMode();
        // Selected by the layout mode plus the two flags, so the same mode and flags give the same
        // parameter kind.
        windowParameters = WindowLayoutParameters.getWindowLayoutParameters(layoutMode, fullScreen, hardKeyMode);
        windowParameters.onComputeLayoutParams(context, candidateLayout, this);

        if (windowLayout != null) {
            windowLayout.setLayoutParams(windowParameters.getWindowLayoutParams());
        }
        if (inputLayout != null) {
            inputLayout.setLayoutParams(windowParameters.getInputLayoutParams());
        }
        if(inputLayoutBack != null){
            // The back view shares the input layout's params so it always covers the same
            // rectangle behind it.
            inputLayoutBack.setLayoutParams(windowParameters.getInputLayoutParams());
        }

        if (inputPanel != null) {
            inputPanel.setLayoutParams(windowParameters.getInputPanelParams());
        }

        // The external panel reuses the input panel params, so a panel opened by showExternalPanel
        // occupies exactly the input panel's space.
        if (externalPanel != null) {
            externalPanel.setLayoutParams(windowParameters.getInputPanelParams());
        }

        // Detaching first on every pass keeps the arrow layout from being added twice, and drops
        // it entirely when the new parameters do not support an arrow bar.
        if (arrowLayout != null && arrowLayout.getParent() != null) {
            ((ViewGroup) arrowLayout.getParent()).removeView(arrowLayout);
        }
        if (windowParameters.supportWindowLayoutArrowBar() && arrowLayout != null) {
            arrowLayout.setLayoutParams(windowParameters.getArrowBarParams());
            addToWindowLayout(arrowLayout);
            // The hidden setting governs the whole arrow layout; floating picks the collapse bar
            // and collapse item over the arrow bar, and a disabled collapse item is hidden even
            // then. For example, floating with the item disabled gives collapse bar visible, item
            // gone and arrow bar gone.
            if(CustomizeSettings.getInstance().isArrowBarHidden()) {
                arrowLayout.setVisibility(View.GONE);
            } else {
                arrowLayout.setVisibility(View.VISIBLE);
            }
            if(CustomizeSettings.getInstance().isFloatingKeyboard()){
                collapseItem.setVisibilityAndIcon(View.VISIBLE);
                collapseBar.setVisibility(View.VISIBLE);
                arrowBar.setVisibility(View.GONE);
            } else {
                collapseItem.setVisibilityAndIcon(View.GONE);
                collapseBar.setVisibility(View.GONE);
                arrowBar.setVisibility(View.VISIBLE);
            }
            if (!CustomizeSettings.getInstance().isCollapseItemEnabled()) {
                collapseItem.setVisibilityAndIcon(View.GONE);
            }
        }

        // Extract params are applied only while an extract view is showing, so a hidden area keeps
        // its previous params.
        if (isExtractShowing()) {
            extractArea.setLayoutParams(windowParameters.getExtractAreaParams());
        }
        // The window background is refreshed last, after the new params are in place.
        WindowLayoutConfig.getCurrentWindowLayoutConfig().setInputMethodWindowBg(context);

    }

    /**
     * False until the engine is initialized, so layouts computed early default to non-fullscreen.
     */
    private boolean isFullScreenMode2() {
        return Engine.isInitialized() ? Engine.getInstance().getIms().isFullscreenMode() : false;
    }

    /**
     * False until the engine is initialized, so early layouts use soft-key parameters.
     */
    private boolean isHardKeyMode2() {
        return Engine.isInitialized() ? Engine.getInstance().isHardKeyMode() : false;
    }

    @Override
    public void setCandidatesView2(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // in hard key mode the candidates view is attached to the framework's candidates area
        if (!Engine.isInitialized() || !Engine.getInstance().isHardKeyMode()) {
            // Soft-key path: the previous view is removed and the area is cleared, then the new
            // one is added and told its host, and the fake function bar is wired to it.
            if (candidatesView != null && candidatesView.getParent() != null) {
                ((ViewGroup) candidatesView.getParent()).removeView(candidatesView);
            }
            if (candidatesArea != null) {
                candidatesArea.removeAllViews();
                candidatesArea.addView(view);
            }
            if (view instanceof CandidateContainer.Attachable) {
                ((CandidateContainer.Attachable) view).attachTo(candidatesArea);
            }
            candidatesView = view;
            CandidateViewHelper.attach(view, fakeFunBar, candidatesArea);
        }
        else {
            // Hard-key path: the framework shows the view in its own candidates frame, which then
            // gets the skin's candidate background.
            Engine.getInstance().getIms().setCandidatesView(view);
            updateCandidatesBackground();
        }
    }

    /**
     * Does nothing when the host frame, the surface manager or the drawable is missing, so the
     * previous background stays.
     */
    private void updateCandidatesBackground() {
        View candidatesViewHost = Engine.getInstance().getIms().getWindow().findViewById(android.R.id.candidatesArea);
        SurfaceManager sm = Engine.getInstance().getSurfaceManager();
        if (candidatesViewHost == null || sm == null) {
            return;
        }

        Drawable background = sm.getCandidateBgDrawable();
        if (background != null)
            candidatesViewHost.setBackgroundDrawable(background);
    }

    /**
     * A null view only hides the area; the provider is kept, so isNoExtractView stays false while
     * isExtractShowing turns false.
     */
    public void setExtractView(View view, @Nullable ExtractView provider) {
        if (view == null) {
            setExtractVisibility(View.GONE);
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Must run before extractViewProvider is replaced and the area is cleared, because it
        // reads the outgoing provider and the area's first child.
        stickExtractView(provider);
        // The outgoing provider's input is hidden only when the incoming type differs; re-setting
        // the same type leaves it as is.
        if (extractViewProvider != null && !provider.getExtractViewType().equals(extractViewProvider.getExtractViewType())) {
            extractViewProvider.hideExtractInput();
        }
        if (extractArea != null) {
            extractArea.removeAllViews();
            extractArea.addView(view);
            setExtractVisibility(View.VISIBLE);
        }
        extractViewProvider = provider;
        // Re-runs the full layout so the new provider's extract size is applied to the containers.
        updateLayout();
    }

    /**
     * Saves the outgoing view only when the area has a child, the outgoing type is sticky and the
     * incoming type differs. Example: sticky type A showing, then type B is set, so A's view and
     * provider are saved; setting A again over A saves nothing. An earlier saved pair is
     * overwritten.
     */
    private void stickExtractView(ExtractView provider) {

        if (extractViewProvider != null
                && extractArea.getChildCount() > 0
                && !provider.getExtractViewType().equals(extractViewProvider.getExtractViewType())
                && ExtractViewType.isStick(extractViewProvider.getExtractViewType())) {
            stickyExtractView = extractArea.getChildAt(0);
            stickyExtractProvider = extractViewProvider;
        }
    }

    /**
     * Re-installs the saved pair through setExtractView. Clearing the fields after that call also
     * drops any pair that setExtractView's own stickExtractView saved during the restore.
     */
    private void restoreStickyExtractView() {
        if (stickyExtractProvider != null && stickyExtractView != null) {
            setExtractView(stickyExtractView, stickyExtractProvider);
            stickyExtractView = null;
            stickyExtractProvider = null;
        }
    }

    /**
     * A null view only hides the area and leaves its children. When an area exists, the new view
     * is shown only if fullscreenEnabled is set, and layout re-runs either way.
     */
    public void setExtractEditView(View view) {
        if (view == null) {
            extractEditArea.setVisibility(View.GONE);
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (extractEditArea != null) {
            extractEditArea.removeAllViews();
            extractEditArea.addView(view);
            extractEditArea.setVisibility(fullscreenEnabled ? View.VISIBLE : View.GONE);
            updateLayout();
        }

    }

    public void clearExtractEditView() {
        if (extractEditArea != null) {
            extractEditArea.removeAllViews();
            extractEditArea.setVisibility(View.GONE);
        }
    }

    /**
     * Non-forced clear: a current sticky view survives, and a saved sticky view is restored.
     */
    public void dismissExtractView() {
        clearExtractView(false);
    }

    /**
     * Compares by reference, so only the exact provider that set the view can dismiss it.
     */
    public void dismissExtractIfMatches(ExtractView viewProvider) {
        if (isExtractViewOf(viewProvider)) {
            dismissExtractView();
        }
    }

    /**
     * Unless forced, a sticky current view is left in place. Otherwise the area is emptied and the
     * provider dropped. Example: sticky A saved, transient B showing: clearExtractView(false)
     * removes B and restores A, while clearExtractView(true) removes B and discards A.
     */
    public void clearExtractView(boolean hideSticky) {
        if (!hideSticky && extractViewProvider != null && ExtractViewType.isStick(extractViewProvider.getExtractViewType())) {
            //sticky: don't clear this view
        } else {
            if (extractArea != null) {
                extractArea.removeAllViews();
                setExtractVisibility(View.GONE);
            }
            extractViewProvider = null;
        }

        if (!hideSticky) {
            restoreStickyExtractView();
        } else {
            stickyExtractView = null;
            stickyExtractProvider = null;
        }
    }

    public boolean isExtractViewOf(ExtractView viewProvider) {
        return extractViewProvider == viewProvider;
    }

    public boolean isNoExtractView() {
        return extractViewProvider == null;
    }


    /**
     * True only for a current provider whose type is not sticky.
     */
    public boolean hasTransientExtractView() {
        return extractViewProvider != null
                && !ExtractViewType.isStick(extractViewProvider.getExtractViewType());
    }

    private void setExtractVisibility(int visibility) {
        if (extractArea != null) {
            extractArea.setVisibility(visibility);
        }
    }

    /**
     * Zero whenever no extract view is showing, so layout math adds no extract space.
     */
    @Override
    public int getExtractWidth() {
        return isExtractShowing() && extractViewProvider != null ? extractViewProvider.getExtractWidth() : 0;
    }

    @Override
    public int getExtractHeight() {
        return isExtractShowing() && extractViewProvider != null ? extractViewProvider.getExtractHeight() : 0;
    }

    @Override
    public int getExtractContentHeight() {
        return isExtractShowing() && extractViewProvider != null ? extractViewProvider.getExtractContentHeight() : 0;
    }


    /**
     * With nothing showing, the left and right edges fall back to the candidate layout's margins,
     * so callers still get the keyboard's edges.
     */
    @Override
    public int getExtractLeft() {
        return isExtractShowing() && extractViewProvider != null ? extractViewProvider.getExtractLeft() :
                manager.getCandidateLayout().getLeftMargin();
    }

    @Override
    public int getExtractRight() {
        return isExtractShowing() && extractViewProvider != null ? extractViewProvider.getExtractRight() :
                manager.getCandidateLayout().getRightMargin();
    }

    public boolean isExtractShowing() {
        return extractArea != null && extractArea.getVisibility() == View.VISIBLE && extractViewProvider != null;
    }

    /**
     * True when nothing is showing, so callers waiting for the extract area are not held up.
     */
    public boolean isExtractAreaReady() {
        return (extractArea != null && extractArea.getVisibility() == View.VISIBLE && extractViewProvider != null) ?
                extractViewProvider.isExtractInputReady() : true;
    }

    @Override
    public ExtractViewType getExtractViewType() {
        return isExtractShowing() && extractViewProvider != null ? extractViewProvider.getExtractViewType() : null;
    }

    /**
     * Forwards only while the extract view is showing; hideExtractInput below forwards to any
     * provider, even a hidden one.
     */
    @Override
    public void clearExtractInput() {
        if (isExtractShowing() && extractViewProvider != null) {
            extractViewProvider.clearExtractInput();
        }
    }

    @Override
    public void hideExtractInput() {
        if (extractViewProvider != null) {
            extractViewProvider.hideExtractInput();
        }
    }

    @Override
    public boolean isExtractInputEmpty() {
        // Both checks report true when there is no provider.
        return extractViewProvider != null ? extractViewProvider.isExtractInputEmpty() : true;
    }

    @Override
    public boolean isExtractInputReady() {
        return extractViewProvider != null ? extractViewProvider.isExtractInputReady() : true;
    }

    /**
     * A null view is ignored and the previous keyboard stays in keyboardArea.
     */
    public void setKeyboardView(View view) {
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (keyboardArea != null) {
                keyboardArea.removeAllViews();
                keyboardArea.addView(view);
            }
        }
    }

    /**
     * The input panel is made INVISIBLE, not GONE, so it keeps its space while the external panel,
     * laid out with the same params, covers it.
     */
    public void showExternalPanel(View panel) {
        if (panel != null) {
            if (panel.getParent() != null) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            if (externalPanel != null) {
                externalPanel.removeAllViews();
                externalPanel.addView(panel);
            }
            externalPanel.setVisibility(View.VISIBLE);
            // This records whether candidates were showing when the panel opened.
            // isExternalPanelShown reads the external panel's own visibility instead.
            panelVisibility = candidatesShown ? View.VISIBLE : View.GONE;
            inputPanel.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isExternalPanelShown() {
        return externalPanel != null && externalPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Only swaps the two panels back; the candidates area and panelVisibility are not touched
     * here.
     */
    public void hideExternalPanel() {
        externalPanel.setVisibility(View.GONE);
        inputPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the candidates area only if candidates were shown, and hides the keyboard area in
     * every case. Example: candidates shown gives panelVisibility VISIBLE, and hideInGamePanel
     * later restores VISIBLE. Candidates not shown gives GONE, so the area is set GONE on hide.
     */
    public void showInGamePanel (View panel) {
        if (panel != null) {
            if (panel.getParent() != null) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            if (externalPanelInGame != null) {
                externalPanelInGame.removeAllViews();
                externalPanelInGame.addView(panel);
            }
            externalPanelInGame.setVisibility(View.VISIBLE);
            panelVisibility = candidatesShown ? View.VISIBLE : View.GONE;
            if(panelVisibility == View.VISIBLE){
                candidatesArea.setVisibility(View.GONE);
            }
            keyboardArea.setVisibility(View.GONE);
        }
    }

    public void hideInGamePanel () {
        externalPanelInGame.setVisibility(View.GONE);
        candidatesArea.setVisibility(panelVisibility);
        keyboardArea.setVisibility(View.VISIBLE);
    }

    /**
     * Detaches the child from any parent, then appends it after the root's existing children;
     * updateLayout uses this for the arrow layout.
     */
    public void addToWindowLayout(View child) {
        if (child != null) {
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            if (windowLayout != null) {
                windowLayout.addView(child);
            }
        }
    }


    /**
     * Same detach-then-append rule, aimed at the input layout instead of the root.
     */
    public void addToInputLayout(View child) {
        if (child != null) {
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            if (inputLayout != null) {
                inputLayout.addView(child);
            }
        }
    }

    public void removeFromInputLayout(View child) {
        if (child != null) {
            if (inputLayout != null) {
                inputLayout.removeView(child);
            }
        }
    }

    /**
     * Soft-key mode: the framework's candidates frame is always told hidden and this manager's
     * area follows shown, with visibility changed only when it differs. Hard-key mode: the own
     * area is always GONE and the framework frame follows shown. Both paths record the requested
     * value in candidatesShown.
     */
    @Override
    public void setCandidatesViewShown2(boolean shown) {
        if (candidatesArea != null) {
            if (!Engine.isInitialized() || !Engine.getInstance().isHardKeyMode()) {
                if (Engine.isInitialized()) {
                    Engine.getInstance().getIms().setCandidatesViewShown(false);
                }
                int visibility = shown ? View.VISIBLE : View.GONE;
                if (candidatesArea.getVisibility() != visibility)
                    candidatesArea.setVisibility(visibility);

                candidatesShown = shown;

                // Hiding also hides the fake function bar; showing leaves it to whatever
                // CandidateViewHelper set up.
                if (!shown && fakeFunBar != null) {
                    fakeFunBar.setVisibility(View.GONE);
                }
            }
            else {
                candidatesArea.setVisibility(View.GONE);
                candidatesShown = shown;
                Engine.getInstance().getIms().setCandidatesViewShown(shown);
            }
        }
    }

    public boolean isCandidatesShown() {
        return candidatesShown;
    }

    /** The bar above the keyboard is the candidates area. */
    public boolean isTopBarHidden() {
        return !candidatesShown;
    }

    public void onLayoutReset() {
    }


    /**
     * Uses the non-forced dismiss, so a saved sticky extract view is still restored.
     */
    public void dismissAllExtract() {
        dismissExtractView();
        clearExtractEditView();
    }

    /**
     * Passed into onComputeInsets so the parameters can add this provider's touch regions.
     */
    public void setLayoutListener(TouchRegionProvider listener) {
        layoutListener = listener;
    }

    /**
     * Builds fresh parameters from the live layout mode and hard-key mode but the fullScreen
     * cached by updateLayout. Updating the hardKeyMode field here also changes what later drag
     * callbacks use.
     */
    public void onComputeInsets2(InputMethodService.Insets outInsets) {
        int layoutMode = ArrowBarConfig.getLayoutMode();
        hardKeyMode = isHardKeyMode2();

        WindowLayoutParameters windowParameters = WindowLayoutParameters.getWindowLayoutParameters(layoutMode, fullScreen, hardKeyMode);
        windowParameters.onComputeInsets(this, outInsets, layoutListener);
    }


    //Window Layout Listeners
    @Override
    public void onLayoutShown(ArrowDragState lastDragState) {
        if (lastDragState != null && (ArrowBarConfig.isUndockMode() || ArrowBarConfig.isFloatMode())) {
            if (ExtraBarController.getInstance().isShowing()) {
                ExtraBarController.getInstance().hide();
            }
            if(AppContext.isInitialized()){
                AppContext.getInstance().getPanelManager().hideAll();
            }
            if (Engine.isInitialized()) {
                BoomTextView aiMessageView = Engine.getInstance().getWidgetManager().getBoomTextController().getBoomTextView();
                if(aiMessageView != null && aiMessageView.getCurViewState() == 2)
                    aiMessageView.setCurViewState(0);

                Engine.getInstance().getWidgetManager().getPopupController().dismiss();
            }
            CandidateLayout candidateLayout = manager.getCandidateLayout();
            lastDragState.update(candidateLayout.getScreenWidth(), candidateLayout.getScreenHeight()
                    , candidateLayout.getKeyboardWidth(), candidateLayout.getTotalHeight(), candidateLayout.getLeftMargin(),
                    candidateLayout.getRightMargin(), candidateLayout.getBottomMargin());
        }
    }

    @Override
    public void onLayoutUndocked(ArrowDragState dragState) {
        if (dragState != null && (ArrowBarConfig.isUndockMode() || ArrowBarConfig.isFloatMode())) {
            if (Engine.isInitialized()) {
                BoomTextView aiMessageView = Engine.getInstance().getWidgetManager().getBoomTextController().getBoomTextView();
                if(aiMessageView != null && aiMessageView.getCurViewState() == 1)
                    aiMessageView.setCurViewState(0);
            }
            FrameLayout.LayoutParams inputLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams inputPanelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams arrowBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams extractAreaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            WindowLayoutParameters windowLayoutParameters = WindowLayoutParameters.getWindowLayoutParameters(
                    ArrowBarConfig.getLayoutMode(), fullScreen, hardKeyMode
            );


            int maxWidth = dragState.getMaxWidth();
            int maxHeight = dragState.getMaxHeight();
            int size = dragState.getSize();
            int left = dragState.getLeft();
            int top = dragState.getTop();
            // The last argument is maxHeight minus top minus size; for example 2000, 1200 and 600
            // give 200.
            windowLayoutParameters.doComputeUndockLayoutParams(this.context, inputLayoutParams, inputPanelParams, arrowBarParams, extractAreaParams,
                    maxWidth, size, left, maxHeight - top - size, this);

            if (inputLayout != null) {
                inputLayout.setLayoutParams(inputLayoutParams);
            }
            if(inputLayoutBack != null){
                inputLayoutBack.setLayoutParams(inputLayoutParams);
            }
            if (inputPanel != null) {
                inputPanel.setLayoutParams(inputPanelParams);
            }
            if (arrowLayout != null) {
                arrowLayout.setLayoutParams(arrowBarParams);
            }
            if (isExtractShowing()) {
                extractArea.setLayoutParams(extractAreaParams);
            }
        }
    }

    @Override
    public void onLayoutDocked(ArrowDragState lastDragState) {
        if (lastDragState != null && (ArrowBarConfig.isUndockMode() || ArrowBarConfig.isFloatMode())) {

            WindowLayoutParameters windowLayoutParameters = WindowLayoutParameters.getWindowLayoutParameters(
                    ArrowBarConfig.getLayoutMode(), fullScreen, hardKeyMode
            );

            int maxWidth = lastDragState.getMaxWidth();
            int maxHeight = lastDragState.getMaxHeight();
            int size = lastDragState.getSize();
            int left = lastDragState.getLeft();
            int top = lastDragState.getTop();
            int closeFlag = windowLayoutParameters.doComputeUndockLayoutParams(this.context, windowLayoutParameters.getInputLayoutParams(),
                    windowLayoutParameters.getInputPanelParams(), windowLayoutParameters.getArrowBarParams(),
                    windowLayoutParameters.getExtractAreaParams(), maxWidth, size, left, maxHeight - top - size, this);
            if (inputLayout != null) {
                inputLayout.setLayoutParams(windowLayoutParameters.getInputLayoutParams());
            }

            if(inputLayoutBack != null){
                inputLayoutBack.setLayoutParams(windowLayoutParameters.getInputLayoutParams());
            }

            if (inputPanel != null) {
                inputPanel.setLayoutParams(windowLayoutParameters.getInputPanelParams());
            }
            if (arrowLayout != null) {
                arrowLayout.setLayoutParams(windowLayoutParameters.getArrowBarParams());
            }

            // When the computation returns 4, the auto-close is recorded; unless a boolean setting
            // is on or the keyboard is floating, the keyboard is docked and the margins below are
            // not saved.
            if (closeFlag == 4) {
                reportAutoClosed(context);
                boolean isFloat = CustomizeSettings.getInstance().isFloatingKeyboard();
                if (!Settings.getInstance().getBoolSetting(604) &&
                        !isFloat) {
                    ArrowBarConfig.dockKeyboard();
                    return;
                }
            }

            CandidateLayout candidateLayout = manager.getCandidateLayout();


            // Margins come from the panel's position within the input layout. Example: layout
            // width 1080, panel leftMargin 100 and panel width 800 give left 100 and right 1080 -
            // 100 - 800 = 180.
            int left_width = windowLayoutParameters.getInputPanelParams().leftMargin;
            int right_width = windowLayoutParameters.getInputLayoutParams().width
                    - left_width - windowLayoutParameters.getInputPanelParams().width;
            int bottom_height = windowLayoutParameters.getInputPanelParams().bottomMargin;

            reportKeyboardMove(context, left_width, right_width, bottom_height);
            // Stored margins persist the undocked position in the candidate layout, which then
            // lays itself out again.
            candidateLayout.setMargins(left_width, right_width, bottom_height);
            candidateLayout.updateLayout();
        }
    }

    /**
     * Records keyboard width, keyboard height and total height from the candidate layout, together
     * with the three margins, as one usage event.
     */
    private void reportKeyboardMove(Context context, int left, int right, int bottom) {
        CandidateLayout candidateLayout = manager.getCandidateLayout();
        int width = candidateLayout.getKeyboardWidth();
        int height = candidateLayout.getKeyboardHeight();
        int total_height = candidateLayout.getTotalHeight();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("width", width);
        map.put("height", height);
        map.put("total_height", total_height);
        map.put("left", left);
        map.put("right", right);
        map.put("bottom", bottom);
        UsageRecorder.getInstance(context).record("WINDOW_LAYOUT_KEYBOARD/UNDOCK_KEYBOARD_MOVE", map, "/UI/");
    }

    private void reportAutoClosed(Context context) {
        UsageRecorder.getInstance(context).record("WINDOW_LAYOUT_KEYBOARD/UNDOCK_KEYBOARD_AUTO_CLOSED", "QUIT", "/UI/");
    }

    // MODULE: Collapse Item Click
    @Override
    public void onLayoutClick(View view) {
        if (extractEditArea.getVisibility() == View.VISIBLE) {
            extractEditArea.setVisibility(View.GONE);
            fullscreenEnabled = false;
            Settings.getInstance().setBoolSetting(611, fullscreenEnabled);
        } else {
            extractEditArea.setVisibility(View.VISIBLE);
            fullscreenEnabled = true;
            Settings.getInstance().setBoolSetting(611, fullscreenEnabled);
        }
        // Layout is recomputed before the service re-evaluates fullscreen mode.
        updateLayout();
        CustomizeSettings.getInstance().setFullscreenExtractEnabled(fullscreenEnabled);
        Engine.getInstance().getIms().updateFullscreenMode();
        // Reads the area's last measured height when enabled and stores 0 when disabled.
        int extractAreaHeight = fullscreenEnabled ? extractEditArea.getMeasuredHeight() : 0;
        CustomizeSettings.getInstance().setExtractAreaHeight(extractAreaHeight);
    }

    /**
     * Applies an integer setting as the alpha of the collapse item's parent background, and only
     * while that parent exists and the item is visible.
     */
    private void initBackground() {
        int alphaValue = Settings.getInstance().getIntSetting(601);
        View parent = (View) collapseItem.getParent();
        if (parent != null && collapseItem.getVisibility() == View.VISIBLE) {
            parent.getBackground().setAlpha(alphaValue);
        }
    }


}
