package com.daltedex.touchpal.ai.network;

import com.daltedex.touchpal.ai.model.AiCard;

import java.util.ArrayList;

/** Hears the AI server's answer to a request, on the main thread. */
public interface AiCallback {
    void onResult(ArrayList<AiCard> cards, int requestCode);

    /** status: the HTTP status, or -1 when no answer came (no server set, no network). */
    void onError(int status, int requestCode);
}
