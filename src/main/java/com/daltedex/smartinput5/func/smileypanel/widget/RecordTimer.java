package com.daltedex.smartinput5.func.smileypanel.widget;

import android.os.CountDownTimer;

import com.daltedex.aremoji.core.AremojiEngine;

/** Counts a clip's seconds on the panel while it records; at the end the clip is kept and offered to share. */
class RecordTimer extends CountDownTimer {
    private final ARemojiPanel panel;
    private final long total;

    RecordTimer(ARemojiPanel panel, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.panel = panel;
        this.total = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ARemojiPanel.videoLength = total - millisUntilFinished;
        panel.recordTime.setText(String.valueOf(ARemojiPanel.videoLength / 1000));
    }

    @Override
    public void onFinish() {
        ARemojiPanel.videoLength = total;
        stopRecording(panel);
    }

    /** The engine stops and keeps the clip; face events are ignored until the preview starts again. */
    static void stopRecording(ARemojiPanel panel) {
        panel.isStopped = true;
        AremojiEngine.getInstance().stop();
        panel.showShareState();
        ARemojiPanel.logEvent("APP_AREMOJI_RECORD_FINISH",
                ARemojiPanel.buildEventParams(ARemojiPanel.currentEmoji, ARemojiPanel.videoLength));
    }
}
