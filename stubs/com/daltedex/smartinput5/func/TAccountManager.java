// Stand-in for the account (sign-in) service, which is not rebuilt: no one is ever signed in and
// no VIP purchase can be launched.
package com.daltedex.smartinput5.func;

import android.content.Context;

public class TAccountManager {
    private static final TAccountManager sInstance = new TAccountManager();

    public static TAccountManager getInstance() {
        return sInstance;
    }

    public boolean isLoggedIn() {
        return false;
    }

    /** Buying VIP needs a signed-in account: nothing is launched. */
    public void launchVipPurchase(Context context) {
    }
}
