package com.daltedex.touchpal.ai.model;

/** The AI server's "suggestion" card. */
public class SuggestionCard extends AiCard {
    public SuggestionCard() {
        super("suggestion");
    }
}
