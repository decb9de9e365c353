package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.daltedex.boomtext.BoomTextView;
import com.daltedex.smartinput5.ui.assist.panel.AiHistoryWindow;
import com.daltedex.smartinput5.ui.assist.panel.AiPanelManager;
import com.daltedex.smartinput5.ui.control.CandidateLayout;
import com.daltedex.smartinput5.ui.control.CandidatePreviewPopup;

/**
 * Builds and holds the widgets of the input window: the candidate layout, the window layout
 * (WindowLayoutManager), the keyboard view and the panels in it.
 */
public class WidgetManager {
    private final CandidateLayout candidateLayout;
    private final KeyboardPanel keyboardPanel;
    private final WindowLayoutManager windowLayoutManager;
    private final Panel topPanel;
    private final Panel floatingPanel = new Panel(null);
    private final Panel paopaoPanel = new Panel(null);
    private final WorkStateWidget workStateWidget = new WorkStateWidget();
    private final LayoutObserver layoutObserver = new LayoutObserver();
    private final KeyboardLayoutController keyboardLayoutController = new KeyboardLayoutController();
    private final BoomTextController boomTextController = new BoomTextController();
    private final PopupController popupController = new PopupController();
    private final SoftKeyboardView keyboardView;
    private final Context context;
    private final FunctionBar functionBar = new FunctionBar();
    private final AssistWidget assistWidget = new AssistWidget();
    private AiPanelManager aiPanelManager;
    private AiHistoryWindow aiHistoryWindow;
    private final CandidateWidget candidateWidget;
    private final CandidatePreviewPopup candidatePreviewPopup;

    public WidgetManager(Context context) {
        this.context = context;
        candidateLayout = new CandidateLayout(context);
        keyboardView = new SoftKeyboardView(context);
        candidatePreviewPopup = new CandidatePreviewPopup(context);
        keyboardPanel = new KeyboardPanel(candidateLayout);
        windowLayoutManager = new WindowLayoutManager(context, this);
        topPanel = new Panel(windowLayoutManager.getCandidatesArea());
        candidateWidget = new CandidateWidget(windowLayoutManager);
    }

    public WindowLayoutManager getWindowLayoutManager() {
        return windowLayoutManager;
    }

    public CandidateLayout getCandidateLayout() {
        return candidateLayout;
    }

    public KeyboardPanel getKeyboardPanel() {
        return keyboardPanel;
    }

    /** The soft keyboard's panel: the same one as getKeyboardPanel. */
    public KeyboardPanel getSoftKeyboard() {
        return keyboardPanel;
    }

    /** The candidate bar's geometry: the candidate layout. */
    public CandidateLayout getCandidateBar() {
        return candidateLayout;
    }

    public SoftKeyboardView getKeyboardView() {
        return keyboardView;
    }

    /** The keyboard the keyboard view shows, or null before it shows one. */
    public Keyboard getKeyboard() {
        return keyboardView.getKeyboard();
    }

    public FunctionBar getFunctionBar() {
        return functionBar;
    }

    /** The AI panel over the keyboard, made at its first use (the engine must be up). */
    public AiPanelManager getAiPanelManager() {
        if (aiPanelManager == null) {
            aiPanelManager = new AiPanelManager(context);
        }
        return aiPanelManager;
    }

    /** The list of the AI requests made, over the keyboard window. */
    public AiHistoryWindow getAiHistoryWindow() {
        if (aiHistoryWindow == null) {
            aiHistoryWindow = new AiHistoryWindow(context);
        }
        return aiHistoryWindow;
    }

    public AssistWidget getAssistWidget() {
        return assistWidget;
    }

    public CandidateWidget getCandidateWidget() {
        return candidateWidget;
    }

    public CandidatePreviewPopup getCandidatePreviewPopup() {
        return candidatePreviewPopup;
    }

    /** The Talia (AI assistant) panel: the window's AI panel view. */
    public boolean hasTaliaWidget() {
        return windowLayoutManager.getAiPanelView() != null;
    }

    public Panel getTaliaWidget() {
        return new Panel(windowLayoutManager.getAiPanelView());
    }

    /** The container the keyboard view sits in. */
    public View getKeyboardContainer() {
        return windowLayoutManager.getKeyboardArea();
    }

    /** The bar above the keyboard: the candidates area. */
    public Panel getTopPanel() {
        return topPanel;
    }

    /** The bar above the keyboard: the candidates area. */
    public View getTopBar() {
        return windowLayoutManager.getCandidatesArea();
    }

    public Panel getFloatingPanel() {
        return floatingPanel;
    }

    public Panel getPaopaoPanel() {
        return paopaoPanel;
    }

    public WorkStateWidget getWorkStateWidget() {
        return workStateWidget;
    }

    public LayoutObserver getLayoutObserver() {
        return layoutObserver;
    }

    public KeyboardLayoutController getKeyboardLayoutController() {
        return keyboardLayoutController;
    }

    public BoomTextController getBoomTextController() {
        return boomTextController;
    }

    public PopupController getPopupController() {
        return popupController;
    }

    public PopupController getPopupPanel() {
        return popupController;
    }

    /** A panel of the input window, shown through its view (none: never shown). */
    public static class Panel {
        private final View view;

        Panel(View view) {
            this.view = view;
        }

        public boolean isShowing() {
            return view != null && view.isShown();
        }

        public int getPanelHeight() {
            return view != null && view.getVisibility() == View.VISIBLE ? view.getHeight() : 0;
        }
    }

    /** The widget that shows the engine at work (a long edit under way); while it works, edits run at once. */
    public static class WorkStateWidget {
        private View view;

        public boolean isWorking() {
            return view != null && view.isShown();
        }
    }

    /** Hears that the window layout's params changed, and lays the window out again. */
    public class LayoutObserver {
        public void notifyLayoutChanged() {
            windowLayoutManager.getWindowLayout().requestLayout();
        }
    }

    /** Lays the keyboard out again after its size or mode changed. */
    public class KeyboardLayoutController {
        public void refreshLayout() {
            candidateLayout.updateLayout();
            windowLayoutManager.updateLayout();
        }
    }

    /** Holds the boom-text view, while one is shown. */
    public static class BoomTextController {
        private BoomTextView boomTextView;

        public BoomTextView getBoomTextView() {
            return boomTextView;
        }
    }

    /** Holds the popup shown over the keyboard, while one is shown. */
    public static class PopupController {
        private PopupWindow popup;

        public boolean isShowing() {
            return popup != null && popup.isShowing();
        }

        public void hide() {
            dismiss();
        }

        public void dismiss() {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
            popup = null;
        }
    }

    /** The AI assistant's work: busy while the AI panel waits for an answer. */
    public class AssistWidget {
        public boolean isBusy() {
            return aiPanelManager != null && aiPanelManager.canWork()
                    && aiPanelManager.getAiPanelController().isLoading();
        }
    }
}
