/*
 * Landscape variant of the interstitial host. start passes the view, loader and listener to the
 * shared show together with this class; the orientation lock comes from the manifest entry.
 */
package com.garsalix.sdk.mobileads.activity;

import android.content.Context;

import com.garsalix.sdk.mobileads.loader.InterstitialAdLoader;
import com.garsalix.sdk.mobileads.loader.impl.InterstitialAdLoaderImpl;
import com.garsalix.sdk.mobileads.widget.ad.AdView;

/**
 * The interstitial host locked to landscape (see the manifest).
 */
public class InterstitialLandscapeActivity extends InterstitialActivity {
    public static void start(Context context, AdView adView, InterstitialAdLoaderImpl loader,
                             InterstitialAdLoader.InterstitialAdListener listener) {
        show(context, InterstitialLandscapeActivity.class, adView, loader, listener);
    }
}
