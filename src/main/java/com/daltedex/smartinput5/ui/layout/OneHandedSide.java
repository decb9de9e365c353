package com.daltedex.smartinput5.ui.layout;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.ui.control.CandidateLayout;

/** Puts the one-handed keyboard against one screen edge: the free width goes to the other side. */
final class OneHandedSide {
    private OneHandedSide() {
    }

    static void moveTo(boolean left) {
        if (!Engine.isInitialized()) {
            return;
        }
        CandidateLayout cl = Engine.getInstance().getWidgetManager().getCandidateLayout();
        int free = cl.getLeftMargin() + cl.getRightMargin();
        cl.setMargins(left ? 0 : free, left ? free : 0, cl.getBottomMargin());
        cl.updateLayout();
        Engine.getInstance().getWindowLayoutManager().updateLayout();
    }
}
