package com.daltedex.smartinput5.func.smileypanel.widget;

import com.daltedex.aremoji.core.AremojiEngine;

/** After a reset, deletes the clip the engine recorded. */
class ResetTask implements Runnable {
    @Override
    public void run() {
        AremojiEngine.getInstance().clearCache(ARemojiPanel.appContext);
    }
}
