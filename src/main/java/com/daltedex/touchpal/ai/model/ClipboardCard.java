package com.daltedex.touchpal.ai.model;

/** The AI server's "clipboard" card. */
public class ClipboardCard extends AiCard {
    public ClipboardCard() {
        super("clipboard");
    }
}
