/*
 * Classifies the active connection into a small code for usage records, and reads the Wi-Fi
 * network's name.
 */
package com.daltedex.usage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/** The kind of network the device is on. */
class NetworkUtil {
    /** 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G or newer. */
    static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one not yet connected, gives 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Non-Wi-Fi connections are graded by mobile subtype; any subtype not listed, including an
        // unknown one, falls to 3.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            default:
                return 3;
        }
    }

    /** The SSID of the Wi-Fi network, without its quotes. */
    static String WIFIName(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The SSID may come wrapped in double quotes; replace strips every quote, so a quoted Home
        // becomes Home, and a null SSID gives an empty string.
        String ssid = wm.getConnectionInfo().getSSID();
        return ssid == null ? "" : ssid.replace("\"", "");
    }
}
