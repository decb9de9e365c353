package com.daltedex.touchpal.ai.model;

/** The AI server's "featured" card. */
public class FeaturedCard extends AiCard {
    public FeaturedCard() {
        super("featured");
    }
}
