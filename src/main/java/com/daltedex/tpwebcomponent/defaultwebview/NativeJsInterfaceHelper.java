/*
 * Adds two native objects, device info and a contact provider, to a WebView under the JavaScript
 * names deviceInfo and contactProvider.
 */
package com.daltedex.tpwebcomponent.defaultwebview;

import android.content.Context;
import android.webkit.WebView;

import com.daltedex.nativejsapis.ContactProvider;
import com.daltedex.nativejsapis.DeviceInfo;

/**
 * Inject Native JavaScript Interfaces in webView
 */
public class NativeJsInterfaceHelper {
    public static void setDefaultJsInterfaces(Context context, WebView webView) {
        webView.addJavascriptInterface(new DeviceInfo(context), "deviceInfo");
        webView.addJavascriptInterface(new ContactProvider(), "contactProvider");
    }
}
