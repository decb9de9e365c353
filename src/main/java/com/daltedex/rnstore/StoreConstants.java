/*
 * Builds a new map on each call, holding the app's package name and its installed version name.
 */
package com.daltedex.rnstore;

import android.content.Context;
import android.content.pm.PackageManager;

import com.daltedex.smartinput5.TPApplication;

import java.util.HashMap;
import java.util.Map;

/** Constants of this app build that the store's JS reads besides the fixed ones. */
public class StoreConstants {
    public static Map<String, Object> getExtraConstants() {
        Context context = TPApplication.getAppContext();
        Map<String, Object> constants = new HashMap<>();
        constants.put("APP_PACKAGE_NAME", context.getPackageName());
        try {
            // This looks up the app's own package. When the package manager cannot find it, the
            // version falls back to an empty string, so the key is present in every case.
            constants.put("APP_VERSION_NAME",
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            constants.put("APP_VERSION_NAME", "");
        }
        return constants;
    }
}
