package com.daltedex.smartinput5.func.smileypanel.widget;

import com.daltedex.smartinput5.ui.WindowLayoutManager;

/** The smiley pad: shows one panel at a time over the keyboard, in the window's external panel. */
public class PanelHost {
    private final WindowLayoutManager windowLayoutManager;
    private SmileyPanelBase<?> current;

    public PanelHost(WindowLayoutManager windowLayoutManager) {
        this.windowLayoutManager = windowLayoutManager;
    }

    public void showPanel(SmileyPanelBase<?> panel) {
        if (current != null && current != panel) {
            current.onPause();
        }
        current = panel;
        windowLayoutManager.showExternalPanel(panel.show().getView());
    }
}
