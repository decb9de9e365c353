package com.daltedex.smartinput5.func.smileypanel.widget;

import com.daltedex.aremoji.core.AremojiEngine;

/** Once the engine has stopped, starts its preview again for a new clip. */
class ReplayTask implements Runnable {
    @Override
    public void run() {
        AremojiEngine.getInstance().startPreview(ARemojiPanel.appContext);
    }
}
