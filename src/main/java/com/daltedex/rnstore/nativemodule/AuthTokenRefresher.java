package com.daltedex.rnstore.nativemodule;

import com.daltedex.smartinput5.net.NetworkStatus;
import com.facebook.react.bridge.Callback;

/**
 * Refreshes the auth token off the JS thread: the token the app holds is written back to the
 * keyboard and handed to JS.
 */
class AuthTokenRefresher extends Thread {
    private final RCTNativeUtils module;
    private final Callback success;

    AuthTokenRefresher(RCTNativeUtils module, Callback success) {
        super("AuthTokenRefresher");
        this.module = module;
        this.success = success;
    }

    @Override
    public void run() {
        String token = NetworkStatus.getInstance().getAuthToken();
        module.writeBackToken(token);
        success.invoke(token);
    }
}
