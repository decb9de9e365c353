package com.daltedex.touchpal.ai.model;

/** The AI server's "error" card. */
public class ErrorCard extends AiCard {
    public ErrorCard() {
        super("error");
    }
}
