package com.daltedex.smartinput5.actionflow;

import java.util.HashMap;
import java.util.Map;

/** States gathered while the store is open, dropped when it closes. */
public class StatesCollector {
    private static final StatesCollector sInstance = new StatesCollector();
    private final Map<String, Object> states = new HashMap<>();

    public static StatesCollector getInstance() {
        return sInstance;
    }

    public synchronized void clear() {
        states.clear();
    }
}
