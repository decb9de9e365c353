/*
 * Runs its messages on the main looper, so the redraw runs on the UI thread whichever thread sends
 * the message.
 */
package com.daltedex.smartinput5.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Redraws the trail every frame while it has segments left. */
class ContrailRedrawHandler extends Handler {
    private final SlideSentenceMoveContrailView mView;

    ContrailRedrawHandler(SlideSentenceMoveContrailView view) {
        super(Looper.getMainLooper());
        mView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 0 acts, and an empty contrails list schedules nothing.
        if (msg.what == 0 && !mView.contrails.isEmpty()) {
            mView.scheduleRedraw();
        }
    }
}
