package com.daltedex.touchpal.ai.model;

import java.io.Serializable;
import java.util.List;

/** Quick actions offered as bubbles: each item a title and the name of its action. */
public class ShortCutCard extends AiCard {
    private List<Item> items;

    public ShortCutCard() {
        super("shortcut");
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item implements Serializable {
        private String title;
        private String action;

        public String getTitle() {
            return title;
        }

        public String getActionName() {
            return action;
        }
    }
}
