package com.daltedex.smartinput5.func.smileypanel.widget;

import com.daltedex.aremoji.core.AremojiEngine;

/** Starts the camera preview of the engine's attached preview view. */
class StartPreviewTask implements Runnable {
    @Override
    public void run() {
        AremojiEngine.getInstance().startPreview(ARemojiPanel.appContext);
    }
}
