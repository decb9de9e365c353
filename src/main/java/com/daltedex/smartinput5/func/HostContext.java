package com.daltedex.smartinput5.func;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * The resources of a host package, reached through a context of that package; while the package
 * isn't installed, the app's own (which don't hold its names).
 */
public class HostContext {
    private final Context packageContext;

    public HostContext(Context context, String packageName) {
        Context c;
        try {
            c = context.createPackageContext(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            c = context;
        }
        packageContext = c;
    }

    public Resources getResources() {
        return packageContext.getResources();
    }

    public String getPackageName() {
        return packageContext.getPackageName();
    }
}
