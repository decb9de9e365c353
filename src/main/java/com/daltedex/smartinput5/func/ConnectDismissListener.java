package com.daltedex.smartinput5.func;

import android.content.DialogInterface;

/** The dismissal of the connect confirmation: runs the caller's cancel action, if any. */
class ConnectDismissListener implements DialogInterface.OnDismissListener {
    private final Runnable mRunnable;

    ConnectDismissListener(Runnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mRunnable != null) {
            mRunnable.run();
        }
    }
}
