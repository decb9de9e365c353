package com.daltedex.smartinput5.func;

import android.content.Context;

/** The app-wide context hub, set up once per process by the Application or the first caller. */
public class AppContext {
    private static AppContext sInstance;

    private final Context mContext;

    private AppContext(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void initialize(Context context, boolean fromApplication) {
        if (sInstance == null) {
            sInstance = new AppContext(context);
        }
    }

    public static void initialize(Context context) {
        initialize(context, false);
    }

    public static void init(Context context) {
        initialize(context, false);
    }

    public static boolean isInitialized() {
        return sInstance != null;
    }

    public static AppContext getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance == null ? null : sInstance.mContext;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static synchronized void destroy() {
        sInstance = null;
    }

    public static void release() {
        destroy();
    }
}
