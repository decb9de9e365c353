package com.daltedex.smartinput5.ui.control;

import android.view.View;

/** Hosts the candidates view of the input window and shows or hides it. */
public interface ExtractStateProvider {
    void setCandidatesView2(View view);

    void setCandidatesViewShown2(boolean shown);
}
