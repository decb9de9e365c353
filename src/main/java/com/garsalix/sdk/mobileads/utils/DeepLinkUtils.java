/*
 * Deep-link helpers. canOpen asks PackageManager whether a package exists and has a launch intent.
 * openDeepLink starts an ACTION_VIEW intent for a URI and only logs a failure.
 */
package com.garsalix.sdk.mobileads.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class DeepLinkUtils {
    private DeepLinkUtils() {
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which becomes
            // false.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The package is installed and has a launchable entry. */
    public static boolean canOpen(Context context, String pkg) {
        return isAppInstalled(context, pkg) && context.getPackageManager().getLaunchIntentForPackage(pkg) != null;
    }

    public static void openDeepLink(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK lets a non-activity context, such as the click service, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LoggerUtils.d("DeepLinkUtils", "cannot open " + uri + ": " + e);
        }
    }
}
