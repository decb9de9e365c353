package com.daltedex.smartinput5.func;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * Runtime permissions of the app. An input method has no activity of its own to ask from, so a
 * request opens the app's settings page, where the user grants them.
 */
public class PermissionManager {
    private final Context mContext;
    private Callback mCallback;
    private boolean mCallbackOnce;
    private ArrayList<String> mPending;

    /** Hears whether the permissions asked for were granted. */
    public interface Callback {
        void onPermissionsResult(boolean granted);
    }

    public PermissionManager(Context context) {
        mContext = context;
    }

    public boolean hasPermission(String permission) {
        return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasPermissions(ArrayList<String> permissions) {
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    /** once: the callback hears one result only. */
    public void setCallback(Callback callback, boolean once) {
        mCallback = callback;
        mCallbackOnce = once;
    }

    public void requestPermissions(ArrayList<String> permissions) {
        mPending = permissions;
        requestPermissions();
    }

    /**
     * The settings page gives no result: when input starts again (the user is back), the callback
     * hears whether the permissions asked for are granted now.
     */
    public void onInputStarted() {
        if (mPending == null || mCallback == null) {
            return;
        }
        Callback callback = mCallback;
        boolean granted = hasPermissions(mPending);
        mPending = null;
        if (mCallbackOnce) {
            mCallback = null;
        }
        callback.onPermissionsResult(granted);
    }

    public void requestPermissions() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mContext.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
