package com.daltedex.smartinput5.engine.cursor;

/** The state a cursor action leads to, and whether the editor snapshot must be refreshed for it. */
public class CursorMoveResult {
    private final boolean mNeedUpdate;
    private final ConnectionState mState;

    CursorMoveResult(boolean needUpdate, ConnectionState state) {
        mNeedUpdate = needUpdate;
        mState = state;
    }

    public boolean needUpdate() {
        return mNeedUpdate;
    }

    public ConnectionState getState() {
        return mState;
    }
}
