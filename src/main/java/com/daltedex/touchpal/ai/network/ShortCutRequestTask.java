package com.daltedex.touchpal.ai.network;

import com.daltedex.smartinput5.ui.callback.SearchCardCallback;

/** Runs a bubble's action on the AI server ("shortcut": the action's name and the label). */
public class ShortCutRequestTask extends AiRequestTask {
    public ShortCutRequestTask(int requestCode, SearchCardCallback callback) {
        super("shortcut", AiRequestBuilder.forSearch().query(callback.getQuery()).prepare()
                .shortcut(callback.getShortCut().getAction().getName()).body(), callback, requestCode);
    }
}
