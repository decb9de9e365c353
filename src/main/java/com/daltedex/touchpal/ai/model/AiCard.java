package com.daltedex.touchpal.ai.model;

import java.io.Serializable;

/** A card of the AI panel, as the AI server sends it ("type" names the kind) or as the app builds it. */
public class AiCard implements Serializable {
    protected String type;
    protected String title;
    protected String content;
    private transient boolean exposed;
    private transient boolean shown;
    private int position;

    public AiCard() {
    }

    protected AiCard(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
