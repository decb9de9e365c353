package com.daltedex.smartinput5.ui.assist.entity;

/** What a card of the AI panel shows: a title and a description. */
public class AiCardEntity {
    private final String title;
    private final String description;

    public AiCardEntity(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
