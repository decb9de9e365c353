/*
 * A login callback for cloud sync. On success it writes the requested sync state to setting 264
 * and passes that state to the JS success callback. On failure it reports "LOGIN_FAILED" and
 * leaves the setting unchanged.
 */
package com.daltedex.rnstore.nativemodule;

import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.ui.login.LoginHelper;
import com.facebook.react.bridge.Callback;

/** Turns cloud sync (setting 264) on or off once the account is signed in, and tells JS. */
class CloudSyncCallback implements LoginHelper.LoginCallback {
    private final RCTNativeUtils module;
    private final boolean enable;
    private final Callback success;
    private final Callback error;

    CloudSyncCallback(RCTNativeUtils module, boolean enable, Callback success, Callback error) {
        this.module = module;
        this.enable = enable;
        this.success = success;
        this.error = error;
    }

    @Override
    public void onLoginSuccess() {
        Settings.getInstance().setBoolSetting(264, enable, true);
        // JS receives the boolean it asked for, not a value read back from settings.
        success.invoke(enable);
    }

    @Override
    public void onLoginFailed() {
        // A React Native callback may be invoked only once, so each outcome invokes exactly one of
        // the two callbacks.
        error.invoke("LOGIN_FAILED");
    }
}
