package com.daltedex.touchpal.ai.model;

/** The AI server's "video" card. */
public class VideoCard extends AiCard {
    public VideoCard() {
        super("video");
    }
}
