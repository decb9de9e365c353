/*
 * Stops a clip early. Cancelling the countdown means its onFinish never runs, and
 * RecordTimer.stopRecording then stops the engine and shows the share state.
 */
package com.daltedex.smartinput5.func.smileypanel.widget;

import android.view.View;

/** Ends the clip before its time. */
class PauseClickListener implements View.OnClickListener {
    private final ARemojiPanel panel;

    PauseClickListener(ARemojiPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.countDownTimer.cancel();
        RecordTimer.stopRecording(panel);
    }
}
