package com.daltedex.smartinput5.func;

import android.content.DialogInterface;

/** No in the connect confirmation: runs the caller's cancel action, if any. */
class ConnectNoListener implements DialogInterface.OnClickListener {
    private final Runnable mRunnable;

    ConnectNoListener(Runnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mRunnable != null) {
            mRunnable.run();
        }
    }
}
