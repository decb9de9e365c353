package com.daltedex.touchpal.ai.model;

/** The AI server's "highlight" card. */
public class HighlightCard extends AiCard {
    public HighlightCard() {
        super("highlight");
    }
}
