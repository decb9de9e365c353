package com.daltedex.smartinput5.engine;

import android.app.Dialog;

/** The dialogs shown over the keyboard; the wizard's tips dialog among them, while it shows. */
public class DialogManager {
    private Dialog wizardTipsDialog;

    public boolean isWizardTipsDialogShowing() {
        return wizardTipsDialog != null && wizardTipsDialog.isShowing();
    }
}
