package com.daltedex.smartinput5.ui;

import com.daltedex.smartinput5.ui.control.CandidateLayout;

/** The panel that holds the keyboard, sized by the candidate layout. */
public class KeyboardPanel {
    private final CandidateLayout candidateLayout;

    KeyboardPanel(CandidateLayout candidateLayout) {
        this.candidateLayout = candidateLayout;
    }

    public int getKeyboardWidth() {
        return candidateLayout.getKeyboardWidth();
    }

    public int getKeyboardHeight() {
        return candidateLayout.getKeyboardHeight();
    }
}
