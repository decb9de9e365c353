package com.daltedex.smartinput5.ui;

import java.util.ArrayList;
import java.util.List;

/** The items a candidate bar shows; get past the end gives null. */
public class CandidateList {
    private final List<Candidate> mItems = new ArrayList<>();

    public void add(Candidate candidate) {
        mItems.add(candidate);
    }

    public Candidate get(int index) {
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public int size() {
        return mItems.size();
    }
}
