package com.daltedex.touchpal.ai.component;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.touchpal.ai.analyze.PredictionLog;

/**
 * A picked emoji: commits it to the editor, logs the pick, and keeps its key from being offered
 * again at once (lastEmojiKey).
 */
class EmojiCommitCallback implements DisplayData.CommitCallback {
    private final EmojiPredictComponent.EmojiQueryTask task;
    private final PredictionLog log;
    private final String emoji;

    EmojiCommitCallback(EmojiPredictComponent.EmojiQueryTask task, PredictionLog log, String emoji) {
        this.task = task;
        this.log = log;
        this.emoji = emoji;
    }

    @Override
    public void onCommit(DisplayData.Item item) {
        ((EmojiPredictComponent) item.getComponent()).lastEmojiKey = task.matchedKey;
        if (Engine.isInitialized()) {
            Engine.getInstance().getIms().getAdvancedInputConnection().commitText(emoji, 1);
        }
        log.setAction("commit");
        log.record();
    }
}
