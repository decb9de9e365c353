package com.daltedex.smartinput5.engine.cursor;

/**
 * Whether the cached snapshot of the editor can be trusted. IDLE: no snapshot yet, or it was
 * dropped; READY: the snapshot was taken after the last edit. A read that the connection prepares
 * (before a snapshot exists, or while queued edits have not run) and every edit ask for a refresh,
 * after which the state is READY; a reset drops back to IDLE.
 */
public enum ConnectionState {
    IDLE {
        @Override
        public CursorMoveResult handlePrepare() {
            return new CursorMoveResult(true, READY);
        }
    },
    READY {
        @Override
        public CursorMoveResult handlePrepare() {
            return new CursorMoveResult(true, READY);
        }
    };

    public abstract CursorMoveResult handlePrepare();

    public CursorMoveResult handleConsume() {
        return new CursorMoveResult(true, READY);
    }

    public CursorMoveResult handleReset() {
        return new CursorMoveResult(false, IDLE);
    }
}
