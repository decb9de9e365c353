/*
 * Shows the assistant's request history as a view attached to the keyboard's window layout. The
 * container is built on the first show and then reused. show attaches it only while it has no
 * parent, so repeated calls refresh its content instead of adding it twice. dismiss detaches it
 * from whatever parent holds it.
 */
package com.daltedex.smartinput5.ui.assist.panel;

import android.content.Context;
import android.view.ViewGroup;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.touchpal.ai.AiManager;

/** The list of AI requests made (AiHistoryContainer), shown over the keyboard window. */
public class AiHistoryWindow {
    private final Context context;
    private AiHistoryContainer container;

    public AiHistoryWindow(Context context) {
        this.context = context;
    }

    public void show() {
        if (container == null) {
            container = new AiHistoryContainer(context);
        }
        if (container.getParent() == null) {
            Engine.getInstance().getWindowLayoutManager().addToWindowLayout(container);
        }
        container.update(AiManager.getInstance().getHistories());
    }

    public boolean isShowing() {
        return container != null && container.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
