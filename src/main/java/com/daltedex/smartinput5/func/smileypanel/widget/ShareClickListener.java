/*
 * Forwards a tap on the share button to the panel, passing the tapped view's context for the
 * share.
 */
package com.daltedex.smartinput5.func.smileypanel.widget;

import android.view.View;

/** Shares the recorded clip. */
class ShareClickListener implements View.OnClickListener {
    private final ARemojiPanel panel;

    ShareClickListener(ARemojiPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.shareVideo(v.getContext());
    }
}
