// Stand-in for the in-app billing service (Google Play billing) behind the app's billing helper,
// which is not rebuilt: billing is never available, nothing is paid, no purchase can be made.
package com.daltedex.smartinput5.func.iab;

public class PurchaseHelper {
    /** A screen that can ask the user to sign in before a purchase. */
    public interface LoginRequester {
        int getLoginRequestCode();
    }
}
