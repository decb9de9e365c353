/*
 * An immutable candidate: its display text and one of three type codes, which CandidateManager
 * scans to tell whether user words or dialect entries are among the suggestions.
 */
package com.daltedex.smartinput5.engine;

/** One candidate the engine offers: its text and kind. */
public class CandidateItem {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_USER_WORD = 1;
    public static final int TYPE_DIALECT = 2;

    private final String mDisplayString;
    private final int mType;

    public CandidateItem(String displayString, int type) {
        mDisplayString = displayString;
        mType = type;
    }

    public String getDisplayString() {
        return mDisplayString;
    }

    public int getType() {
        return mType;
    }
}
