package com.garsalix.sdk.mobileads;

import android.content.Context;

import com.garsalix.sdk.mobileads.utils.ImageLoader;

/**
 * The SDK's setup: call init once (the application context and the app id the ad server knows),
 * and point ConfigUrls at the ad server, before creating any loader.
 */
public final class GarsaLixSDK {
    private static Context sContext;
    private static String sAppId;
    private static final ImageLoader sImageLoader = new ImageLoader();

    private GarsaLixSDK() {
    }

    public static void init(Context context, String appId) {
        sContext = context.getApplicationContext();
        sAppId = appId;
    }

    public static Context getGlobalContext() {
        return sContext;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static ImageLoader getImageLoader() {
        return sImageLoader;
    }
}
