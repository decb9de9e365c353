package com.daltedex.smartinput5.func;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Runtime permissions of the app. An input method has no activity of its own to ask from, so a
 * request opens the app's settings page, where the user grants them.
 */
public class PermissionManager {
    private final Context mContext;

    public PermissionManager(Context context) {
        mContext = context;
    }

    public boolean hasPermission(String permission) {
        return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mContext.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
