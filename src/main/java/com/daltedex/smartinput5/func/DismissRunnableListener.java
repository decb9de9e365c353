package com.daltedex.smartinput5.func;

import android.content.DialogInterface;

/** The dismissal of the need-network dialog: runs the caller's cancel action, if any. */
class DismissRunnableListener implements DialogInterface.OnDismissListener {
    private final Runnable mRunnable;

    DismissRunnableListener(Runnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mRunnable != null) {
            mRunnable.run();
        }
    }
}
