package com.daltedex.touchpal.ai.model;

/** The AI server's "result" card. */
public class ResultCard extends AiCard {
    public ResultCard() {
        super("result");
    }
}
