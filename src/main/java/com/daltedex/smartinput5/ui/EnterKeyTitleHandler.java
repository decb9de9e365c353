package com.daltedex.smartinput5.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Sets up the Japanese enter key's title on the main thread. */
class EnterKeyTitleHandler extends Handler {
    private final JapaneseEnterKey mKey;

    EnterKeyTitleHandler(JapaneseEnterKey key) {
        super(Looper.getMainLooper());
        mKey = key;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            mKey.setupKeyTitle();
        }
    }
}
