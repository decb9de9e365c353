/*
 * Writes debug log lines that describe what a material carried, for use when materials are
 * destroyed; both methods only read values and log them.
 */
package com.eldedor.android.mediation.impl;

import android.util.Log;

import com.mopub.mobileads.MoPubView;

/**
 * Logs what a material showed when it is destroyed, for diagnostics.
 */
public class SamplingUtil {
    private static final String TAG = "MediationSample";

    /**
     * Reads the title, icon and banner through the material's getters, so a source whose getter
     * returns null logs the word null in that field.
     */
    public static void collectNativeResourceSample(EmbeddedMaterialImpl material) {
        Log.d(TAG, material.getMaterialType() + " title=" + material.getTitle() + " icon="
                + material.getIconUrl() + " banner=" + material.getBannerUrl());
    }

    public static void collectMopubBannerResourceSample(MoPubView view) {
        Log.d(TAG, "mopub " + view.getAdWidth() + "x" + view.getAdHeight());
    }
}
