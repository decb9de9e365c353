// Stand-in for the Facebook SDK (facebook-core). The real package (4.42.0, served) fetches the
// app's settings from Facebook's servers as soon as it is initialized, which no run here may do;
// this does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context applicationContext) {
    }
}
