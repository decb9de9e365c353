/*
 * Collects fields into one request body and a callback, then build hands them to an AiRequestTask
 * for the chosen path. forCards fills in the editor input at once, but a search request gets it
 * only if prepare is called. ShortCutRequestTask and ShortCutSearchTask take the body directly
 * through body(). Boxed fields that are never set stay null, and Gson by default leaves them out
 * of the JSON.
 */
package com.daltedex.touchpal.ai.network;

import com.daltedex.touchpal.ai.AiManager;
import com.daltedex.touchpal.ai.model.AiCard;
import com.daltedex.touchpal.ai.model.AiRequest;
import com.daltedex.touchpal.ai.model.EditTextInfo;

import java.util.ArrayList;

/**
 * Builds a request to the AI server: a search ("search": a query and the card type wanted) or a
 * cards request ("cards": the editor's text, the opening source, today's open count, an action
 * to run again and the cards already shown).
 */
public class AiRequestBuilder {
    private final String path;
    private final com.daltedex.touchpal.ai.network.AiRequest body = new com.daltedex.touchpal.ai.network.AiRequest();
    private AiCallback callback;
    private int requestCode;

    private AiRequestBuilder(String path) {
        this.path = path;
        // The session id is read once, at construction, so a builder kept past a session change
        // still sends the old id.
        body.session = AiManager.getSession().getId();
    }

    public static AiRequestBuilder forSearch() {
        return new AiRequestBuilder("search");
    }

    public static AiRequestBuilder forCards() {
        return new AiRequestBuilder("cards").prepare();
    }

    public AiRequestBuilder query(String query) {
        body.query = query;
        return this;
    }

    public AiRequestBuilder cardType(String requestId) {
        body.requestId = requestId;
        return this;
    }

    /** Adds the editor's text and which editor it is. */
    public AiRequestBuilder prepare() {
        EditTextInfo info = EditTextInfo.createCurrent();
        body.input = new com.daltedex.touchpal.ai.network.AiRequest.Input();
        // If reading the input source throws, the text is sent as an empty string instead of
        // failing the whole request.
        try {
            body.input.text = AiManager.getInputSource().getText();
        } catch (RuntimeException e) {
            body.input.text = "";
        }
        body.input.ctpn = info.getCtpn();
        body.input.actionType = info.getActionType();
        return this;
    }

    public AiRequestBuilder callback(AiCallback callback) {
        this.callback = callback;
        return this;
    }

    public AiRequestBuilder requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AiRequestBuilder clickTimes(int clickTimes) {
        body.clickTimes = clickTimes;
        return this;
    }

    public AiRequestBuilder disabled(boolean disabled) {
        body.disabled = disabled;
        return this;
    }

    public AiRequestBuilder action(AiRequest action) {
        body.action = action;
        return this;
    }

    /**
     * Only each card's type is sent, in list order, and duplicates are kept: two title cards give
     * ["title", "title"], and an empty list gives an empty array rather than null.
     */
    public AiRequestBuilder cards(ArrayList<AiCard> cards) {
        body.cards = new ArrayList<>();
        for (AiCard card : cards) {
            body.cards.add(card.getType());
        }
        return this;
    }

    public AiRequestBuilder source(int source) {
        body.source = source;
        return this;
    }

    AiRequestBuilder shortcut(String action) {
        body.shortcut = action;
        return this;
    }

    com.daltedex.touchpal.ai.network.AiRequest body() {
        return body;
    }

    /**
     * The task keeps this builder's body object, not a copy, so changing the builder after build
     * also changes what the task sends.
     */
    public AiRequestTask build() {
        return new AiRequestTask(path, body, callback, requestCode);
    }
}
