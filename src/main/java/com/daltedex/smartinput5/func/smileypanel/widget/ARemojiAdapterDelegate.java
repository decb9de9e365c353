package com.daltedex.smartinput5.func.smileypanel.widget;

import android.view.View;

import com.daltedex.smartinput5.func.smileypanel.adapter.SmileyPadAdapter;

/** The pad's adapter for the AR emoji panel: the panel's own view. */
class ARemojiAdapterDelegate implements SmileyPadAdapter {
    private final ARemojiPanel panel;

    ARemojiAdapterDelegate(ARemojiPanel panel, PanelHost host) {
        this.panel = panel;
    }

    @Override
    public View getView() {
        return panel.getView();
    }
}
