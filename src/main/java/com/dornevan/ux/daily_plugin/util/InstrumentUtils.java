package com.dornevan.ux.daily_plugin.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** The device's country, locale and network MCC, as the store server's queries take them. */
public final class InstrumentUtils {
    private InstrumentUtils() {
    }

    /** The network's country (ISO code), else the locale's; null when neither is known. */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm != null ? tm.getNetworkCountryIso() : null;
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return TextUtils.isEmpty(country) ? null : country.toUpperCase(Locale.US);
    }

    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).toString();
    }

    /** The mobile country code of the network operator; null without one. */
    public static String getMccNetwork(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm != null ? tm.getNetworkOperator() : null;
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : null;
    }
}
