/*
 * Records one display event of an offered emoji, such as a show, by setting that action string on
 * the shared PredictionLog and then writing the entry.
 */
package com.daltedex.touchpal.ai.component;

import com.daltedex.touchpal.ai.analyze.PredictionLog;

/** Logs what happened to an offered emoji (for example "show"). */
class EmojiLogCallback implements DisplayData.LogCallback {
    private final EmojiPredictComponent.EmojiQueryTask task;
    private final PredictionLog log;

    EmojiLogCallback(EmojiPredictComponent.EmojiQueryTask task, PredictionLog log) {
        this.task = task;
        this.log = log;
    }

    @Override
    public void onLog(DisplayData.Item item, String action) {
        log.setAction(action);
        log.record();
    }
}
