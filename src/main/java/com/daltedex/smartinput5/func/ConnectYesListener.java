package com.daltedex.smartinput5.func;

import android.content.DialogInterface;

/** Yes in the connect confirmation: runs the action that needs the network. */
class ConnectYesListener implements DialogInterface.OnClickListener {
    private final Runnable mRunnable;

    ConnectYesListener(Runnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mRunnable.run();
    }
}
