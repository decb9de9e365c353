package com.daltedex.touchpal.ai.model;

/** The AI server's "content" card. */
public class ContentCard extends AiCard {
    public ContentCard() {
        super("content");
    }
}
