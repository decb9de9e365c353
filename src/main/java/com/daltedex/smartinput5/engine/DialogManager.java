package com.daltedex.smartinput5.engine;

import android.app.Dialog;

import com.daltedex.smartinput5.func.CommonUtils;

/** The dialogs shown over the keyboard; the wizard's tips dialog among them, while it shows. */
public class DialogManager {
    private Dialog wizardTipsDialog;

    /** Shows a dialog over the keyboard, in the IME's window. */
    public void showDialog(Dialog dialog) {
        CommonUtils.showDialogSafely(dialog);
    }

    public boolean isWizardTipsDialogShowing() {
        return wizardTipsDialog != null && wizardTipsDialog.isShowing();
    }
}
