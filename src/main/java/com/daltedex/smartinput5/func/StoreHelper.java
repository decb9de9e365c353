package com.daltedex.smartinput5.func;

import com.daltedex.smartinput5.engine.Settings;

/** Gets the store's settings ready before the store shows. */
public class StoreHelper {
    private boolean initialized;

    public synchronized void initialize() {
        if (!initialized && Settings.isInitialized()) {
            Settings.getInstance().writeBack();
            initialized = true;
        }
    }
}
