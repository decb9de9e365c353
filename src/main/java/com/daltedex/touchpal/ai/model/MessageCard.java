package com.daltedex.touchpal.ai.model;

/** A plain text answer of the assistant. */
public class MessageCard extends AiCard {
    private String message;

    public MessageCard() {
        super("message");
    }

    public String getMessage() {
        return message;
    }
}
