package com.daltedex.smartinput5.ui;

import android.widget.FrameLayout;

/** Where candidate views are hosted. */
public interface CandidateContainer {
    /** A candidates view that needs to know the area it is hosted in. */
    interface Attachable {
        void attachTo(FrameLayout candidatesArea);
    }
}
