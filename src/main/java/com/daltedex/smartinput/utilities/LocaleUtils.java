package com.daltedex.smartinput.utilities;

import android.content.Context;

import java.util.Locale;

/** Names of the locale the app's resources are currently configured with. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** For example "en_US". */
    public static String getLocaleName(Context context) {
        return getLocale(context).toString();
    }

    /** For example "en". */
    public static String getLanguageName(Context context) {
        return getLocale(context).getLanguage();
    }

    private static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
