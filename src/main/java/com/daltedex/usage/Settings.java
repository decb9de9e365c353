package com.daltedex.usage;

import android.content.Context;
import android.content.SharedPreferences;

/** The usage recorder's settings, kept in the app's preferences: server, key and time calibration. */
public class Settings {
    private static final String SERVER_ADDRESS = "server_address";
    private static final String PUBLIC_KEY = "public_key";
    private static Settings sInst;
    private final SharedPreferences prefs;

    private Settings(Context context) {
        prefs = context.getSharedPreferences("usage_settings", Context.MODE_PRIVATE);
    }

    public static synchronized Settings getInst() {
        if (sInst == null) {
            sInst = new Settings(UsageRecorder.sAssist.getContext());
        }
        return sInst;
    }

    /** 1 once the time was calibrated against the server, else 0. */
    public int getHasTimeCalibration(String key) {
        return prefs.getInt(key, 0);
    }

    public void setHasTimeCalibration(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** The server's time less the local time, in ms. */
    public long getCorrectTime(String key) {
        return prefs.getLong(key, 0);
    }

    public void setCorrectTime(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /** The URL that records are posted to. */
    public String getServerAddress() {
        return prefs.getString(SERVER_ADDRESS, null);
    }

    public void setServerAddress(String url) {
        prefs.edit().putString(SERVER_ADDRESS, url).apply();
    }

    /** The server's RSA public key: X.509, URL-safe Base64. */
    public String getPublicKey() {
        return prefs.getString(PUBLIC_KEY, null);
    }

    public void setPublicKey(String key) {
        prefs.edit().putString(PUBLIC_KEY, key).apply();
    }
}
