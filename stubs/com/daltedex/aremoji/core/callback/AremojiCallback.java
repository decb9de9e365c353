/*
 * Stand-in for the AR face-tracking engine's callback (com.daltedex.aremoji.core, a native renderer
 * on the camera, not rebuilt). The engine reports its states through it.
 */
package com.daltedex.aremoji.core.callback;

public interface AremojiCallback {
    void onPrepared();

    void onResourceLoaded();

    void onFaceLost();

    void onFaceDetected();

    void onRecordStarted();

    void onRecordFinished();

    boolean isIdle();
}
