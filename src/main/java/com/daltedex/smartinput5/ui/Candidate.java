package com.daltedex.smartinput5.ui;

/** An item of a candidate bar: its text and its tag (-1: cannot be pressed, not 0: highlighted). */
public class Candidate {
    private final String mDisplayString;
    private final int mTag;

    public Candidate(String displayString, int tag) {
        mDisplayString = displayString;
        mTag = tag;
    }

    public String getDisplayString() {
        return mDisplayString;
    }

    public int getTag() {
        return mTag;
    }
}
