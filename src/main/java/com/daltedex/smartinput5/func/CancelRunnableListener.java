package com.daltedex.smartinput5.func;

import android.content.DialogInterface;

/** The cancel button of the need-network dialog: runs the caller's cancel action, if any. */
class CancelRunnableListener implements DialogInterface.OnClickListener {
    private final Runnable mRunnable;

    CancelRunnableListener(Runnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mRunnable != null) {
            mRunnable.run();
        }
    }
}
