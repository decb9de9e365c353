package com.daltedex.smartinput5.engine.cursor;

/** What happens to the cursor: a read is about to be made, an edit was made, or the state is dropped. */
public enum CursorAction {
    PREPARE,
    CONSUME,
    RESET
}
