package com.daltedex.touchpal.ai.model;

/** The AI server's "tip" card. */
public class TipCard extends AiCard {
    public TipCard() {
        super("tip");
    }
}
