package com.daltedex.nativejsapis;

import android.content.Context;

/**
 * JavaScript interface "deviceInfo" of the web screens. No page of the app calls a method of it,
 * so it exposes none.
 */
public class DeviceInfo {
    public DeviceInfo(Context context) {
    }
}
