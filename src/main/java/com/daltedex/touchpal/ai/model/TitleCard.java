package com.daltedex.touchpal.ai.model;

/** A heading over the cards that follow it. */
public class TitleCard extends AiCard {
    public TitleCard() {
        super("title");
    }

    public TitleCard(String title) {
        this();
        this.title = title;
    }
}
