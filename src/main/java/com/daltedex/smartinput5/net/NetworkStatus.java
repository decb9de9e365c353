package com.daltedex.smartinput5.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.daltedex.smartinput5.func.AppContext;

/** The device's network: whether the active network is Wi-Fi or mobile data. */
public class NetworkStatus {
    private static final NetworkStatus sInstance = new NetworkStatus();

    public static NetworkStatus getInstance() {
        return sInstance;
    }

    public boolean isWifiNetworkOn() {
        return hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public boolean isMobileNetworkOn() {
        return hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    private boolean hasTransport(int transport) {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(transport);
    }
}
