/*
 * Keeps the two actions and the show flag given by the download dialog. When Yes is tapped, it
 * hands them unchanged to CommonUtils.showConnectConfirmation, so nothing runs from this dialog
 * itself.
 */
package com.daltedex.smartinput5.func;

import android.content.Context;
import android.content.DialogInterface;

/** Yes in the locale-language download dialog: goes on to the connect confirmation. */
class LanguageYesListener implements DialogInterface.OnClickListener {
    private final Context mContext;
    private final Runnable mRunNormal;
    private final Runnable mRunWhenCancel;
    private final boolean mShowNow;

    LanguageYesListener(Context context, Runnable runNormal, Runnable runWhenCancel, boolean showNow) {
        mContext = context;
        mRunNormal = runNormal;
        mRunWhenCancel = runWhenCancel;
        mShowNow = showNow;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index are ignored, and each tap passes the same four values.
        CommonUtils.showConnectConfirmation(mContext, mRunNormal, mRunWhenCancel, mShowNow);
    }
}
