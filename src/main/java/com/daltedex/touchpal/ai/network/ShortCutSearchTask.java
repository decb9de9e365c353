package com.daltedex.touchpal.ai.network;

import com.daltedex.smartinput5.ui.callback.SearchCardCallback;

/** Searches the AI server for a bubble's label ("search"). */
public class ShortCutSearchTask extends AiRequestTask {
    public ShortCutSearchTask(SearchCardCallback callback, int requestCode) {
        super("search", AiRequestBuilder.forSearch().query(callback.getQuery()).prepare().body(), callback, requestCode);
    }
}
