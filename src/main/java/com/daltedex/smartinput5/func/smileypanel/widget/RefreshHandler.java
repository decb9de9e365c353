/*
 * Runs on the Looper of the thread that created it. When message 8 arrives it tells the category
 * list's adapter to rebind, and it drops every other message.
 */
package com.daltedex.smartinput5.func.smileypanel.widget;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import com.emoji.keyboard.touchpal.oppo.R;

import java.lang.ref.WeakReference;

/** Redraws the panel's category column when the characters' data changes (message 8). */
class RefreshHandler extends Handler {
    private static final int MSG_REFRESH_DOWNLOAD = 8;
    /**
     * The reference is weak so that queued messages do not keep a discarded panel alive. Once the
     * panel is collected, messages are ignored.
     */
    private final WeakReference<ARemojiPanel> panelRef;

    RefreshHandler(ARemojiPanel panel) {
        panelRef = new WeakReference<ARemojiPanel>(panel);
    }

    @Override
    public void handleMessage(Message msg) {
        ARemojiPanel panel = panelRef.get();
        if (msg.what != MSG_REFRESH_DOWNLOAD || panel == null) {
            return;
        }
        RecyclerView list = (RecyclerView) panel.categoryContainer.findViewById(R.id.lv_aremoji_category);
        // The list may have no adapter yet; in that case there is nothing to redraw.
        if (list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }
}
