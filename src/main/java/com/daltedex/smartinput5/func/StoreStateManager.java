package com.daltedex.smartinput5.func;

/** The store screen's state as the keyboard sees it: 3 resumed, 2 stopped, 0 closed. */
public class StoreStateManager {
    private volatile int storeState;

    public void setStoreState(int state) {
        storeState = state;
    }
}
