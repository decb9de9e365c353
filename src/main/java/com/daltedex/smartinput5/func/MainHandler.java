package com.daltedex.smartinput5.func;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Sets up the app context hub with the context CommonUtils.initAppContext stored (message 0). */
class MainHandler extends Handler {
    MainHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && CommonUtils.appContext != null) {
            AppContext.initialize(CommonUtils.appContext);
        }
    }
}
