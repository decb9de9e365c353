package com.daltedex.smartinput5.ui.control;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** Wraps a context (the IME's) in the app's theme, so that views built in it find the theme's attributes. */
public class ThemeWrapper {
    public static Context wrap(Context context) {
        return new ContextThemeWrapper(context, context.getApplicationInfo().theme);
    }
}
