/*
 * Starts a clip. The record button and category column give way to the pause button and a counter
 * at zero, and the countdown timer starts; its ticks update that counter.
 */
package com.daltedex.smartinput5.func.smileypanel.widget;

import android.view.View;

/** Starts a clip: the pause button and the seconds show and the timer runs. */
class RecordClickListener implements View.OnClickListener {
    private final ARemojiPanel panel;

    RecordClickListener(ARemojiPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Reset to 0 so that a clip stopped before the first tick logs a length of zero rather
        // than the previous clip's length.
        ARemojiPanel.videoLength = 0;
        ARemojiPanel.recordButton.setVisibility(View.GONE);
        panel.categoryContainer.setVisibility(View.GONE);
        panel.pauseButton.setVisibility(View.VISIBLE);
        panel.recordTime.setText("0");
        panel.recordTime.setVisibility(View.VISIBLE);
        panel.countDownTimer.start();
        panel.logUsage("APP_AREMOJI_RECORD_CLICK", ARemojiPanel.currentEmoji);
    }
}
