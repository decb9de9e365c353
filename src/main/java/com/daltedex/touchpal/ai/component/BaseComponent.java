package com.daltedex.touchpal.ai.component;

import android.os.Message;

import com.daltedex.touchpal.ai.AiManager;

import java.util.ArrayList;

/** A part of the AI layer that reacts to typing; AiManager hands it the messages it accepts. */
public abstract class BaseComponent {
    public abstract int getType();

    public abstract boolean isAvailable();

    public abstract boolean acceptsMessage(int what);

    public abstract void handleMessage(Message message);

    /** Offers items to the user through AiManager's display listeners. */
    protected void display(DisplayData.TYPE type, ArrayList<DisplayData.Item> items) {
        AiManager.getInstance().display(this, type, items);
    }
}
