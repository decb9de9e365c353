package com.daltedex.smartinput5.engine.extractedtext;

/**
 * Tracks whether the local mirror of the editor text can be trusted: it is trusted after a rebuild
 * from the editor with nothing after the cursor, and stays so while edits are applied to it; text
 * after the cursor makes it untrusted until the next clean rebuild.
 */
public class ExtractedStateProcessor {
    private static final ExtractedStateProcessor sInstance = new ExtractedStateProcessor();

    private boolean mTrusted;

    public static ExtractedStateProcessor getInstance() {
        return sInstance;
    }

    public synchronized void handleAction(ExtractedAction action) {
        switch (action) {
            case UPDATE:
                mTrusted = true;
                break;
            case DISTURB:
                mTrusted = false;
                break;
            default:
                break;
        }
    }
}
