package com.daltedex.smartinput5.ui.assist.helper;

import com.daltedex.smartinput5.ui.confirm.ConfirmDialog;

/** Yes to the assistant's notice: it needs no more confirming, and it opens. */
public class EntranceConfirmListener implements ConfirmDialog.OnConfirmListener {
    @Override
    public void onConfirm() {
        TaliaHelper.setConfirmRequired(false);
        TaliaHelper.startAiAssistant(false);
    }
}
