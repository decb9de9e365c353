package com.eldedor.android.mediation.impl;

import android.content.Context;

/**
 * Settings the adapters read: the host's context and the ad sources' ids.
 */
public class MediationInitializer {
    public static Context hostContext;
    /** AdMob test device; when set, requests ask for test ads on it. */
    public static String admobDeviceId;
    public static boolean flurryTestAdEnabled;
    /** AppMonet application id; the bidder is set up only when it is set. */
    public static String appMonetId;

    public static void initialize(Context context) {
        hostContext = context.getApplicationContext();
    }
}
