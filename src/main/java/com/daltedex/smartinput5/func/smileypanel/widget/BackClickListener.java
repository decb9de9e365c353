package com.daltedex.smartinput5.func.smileypanel.widget;

import android.view.View;

/** Leaves the share state for the live preview again. */
class BackClickListener implements View.OnClickListener {
    private final ARemojiPanel panel;

    BackClickListener(ARemojiPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.isStopped = false;
        panel.startRecording();
    }
}
