package com.daltedex.smartinput5.ui.layout;

import android.view.View;

/** Moves the one-handed keyboard to the left edge, unless a wizard dialog or tip is showing. */
class LeftArrowClickListener implements View.OnClickListener {
    private final InputLayoutView inputLayoutView;

    LeftArrowClickListener(InputLayoutView inputLayoutView) {
        this.inputLayoutView = inputLayoutView;
    }

    @Override
    public void onClick(View v) {
        if (!inputLayoutView.isWizardDialogShowing()) {
            OneHandedSide.moveTo(true);
        }
    }
}
