package com.daltedex.smartinput5.engine.extractedtext;

/** Events of the local text mirror: an edit is applied to it, it was rebuilt, or text after the cursor makes it unreliable. */
public enum ExtractedAction {
    PREPARE,
    UPDATE,
    DISTURB
}
