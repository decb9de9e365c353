package com.daltedex.smartinput5.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.tpwebcomponent.TpWebComponent;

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

    /** The account's auth token, kept as setting 92. */
    public String getAuthToken() {
        return Settings.getInstance().getStringSetting(92);
    }

    /** Keeps the token and hands it to the web screens waiting for one. */
    public void setAuthToken(String token) {
        Settings.getInstance().setStringSetting(92, token);
        TpWebComponent.getInst().updateToken(token);
    }

    private boolean hasTransport(int transport) {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(transport);
    }
}
