package com.daltedex.smartinput5.ui.login;

import android.content.Context;

import com.daltedex.smartinput5.func.TAccountManager;

/** Runs a step that needs a signed-in account: at once when signed in, else it fails. */
public class LoginHelper {
    /**
     * @param permission the account permission the step needs
     * @param source     who asks, for the records
     * @param silent     sign in without showing the sign-in screen
     */
    public static void requestLogin(Context context, int permission, String source, boolean silent, LoginCallback callback) {
        if (TAccountManager.getInstance().isLoggedIn()) {
            callback.onLoginSuccess();
        } else {
            callback.onLoginFailed();
        }
    }

    public interface LoginCallback {
        void onLoginSuccess();

        void onLoginFailed();
    }
}
