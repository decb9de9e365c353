/*
 * Pairs a bubble's label with one Action, and each Action carries the lowercase name that goes to
 * the AI server as the shortcut to run.
 */
package com.daltedex.touchpal.ai.model;

import java.io.Serializable;

/** A bubble of the AI panel: its label and what a tap does. */
public class DisplayShortCut implements Serializable {
    private final String title;
    private final Action action;

    public DisplayShortCut(String title, Action action) {
        this.title = title;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        SEARCH("search"), GIF("gif"), VIDEO("video"), GAME("game"), EXPAND("expand"),
        LOCATION_PERMISSION("location_permission");

        /**
         * ShortCutRequestTask sends this string as it stands, so changing it changes the request,
         * while renaming the constant does not.
         */
        private final String name;

        Action(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
