package com.daltedex.touchpal.ai.model;

/** A card that introduces one skill of the assistant (built locally from the intro data). */
public class IntroduceCard extends AiCard {
    public IntroduceCard() {
        super("introduce");
    }

    public IntroduceCard(String title, String content) {
        this();
        this.title = title;
        this.content = content;
    }
}
