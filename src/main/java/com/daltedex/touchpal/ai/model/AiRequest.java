package com.daltedex.touchpal.ai.model;

import java.io.Serializable;

/** An action the server can be asked to run again (its type: "2" weather, "3" exchange, "7" restaurant), with its data. */
public class AiRequest implements Serializable {
    private String type;
    private String data;

    public AiRequest(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }
}
