package com.daltedex.touchpal.ai.network;

import java.util.List;

/** The JSON body of a request to the AI server. */
public class AiRequest {
    String session;
    String requestId;
    String query;
    Integer source;
    Integer clickTimes;
    Boolean disabled;
    Input input;
    com.daltedex.touchpal.ai.model.AiRequest action;
    List<String> cards;
    String shortcut;

    public Input getInput() {
        return input;
    }

    /** The editor's text and which editor it is. */
    public static class Input {
        String text;
        String ctpn;
        int actionType;

        public String getText() {
            return text;
        }
    }
}
