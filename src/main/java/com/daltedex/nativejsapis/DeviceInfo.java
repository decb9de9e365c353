package com.daltedex.nativejsapis;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.JavascriptInterface;

import java.util.Locale;

/** JavaScript interface "deviceInfo": the device and app a web page runs in. */
public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    @JavascriptInterface
    public String getModel() {
        return Build.MODEL;
    }

    @JavascriptInterface
    public int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public String getLocale() {
        return Locale.getDefault().toString();
    }

    @JavascriptInterface
    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
