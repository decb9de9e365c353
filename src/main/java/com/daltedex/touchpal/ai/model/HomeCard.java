package com.daltedex.touchpal.ai.model;

/** The AI server's "home" card. */
public class HomeCard extends AiCard {
    public HomeCard() {
        super("home");
    }
}
