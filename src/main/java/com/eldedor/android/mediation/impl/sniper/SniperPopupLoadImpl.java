/*
 * Requests an interstitial through the com.garsalix InterstitialAdLoaderImpl for a popup slot.
 * Each request builds a new loader, sets the placement as the ad unit, attaches a listener and
 * calls loadAd. On success, the loader itself is handed to SniperPopupMaterialImpl rather than a
 * separate ad object. The material later shows and destroys the interstitial through that loader.
 * Timeouts are not supported.
 */
package com.eldedor.android.mediation.impl.sniper;

import android.content.Context;

import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.PopupMaterialLoaderType;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.InterstitialAdLoader;
import com.garsalix.sdk.mobileads.loader.impl.InterstitialAdLoaderImpl;

import java.util.Map;

public class SniperPopupLoadImpl extends LoadImpl {

    public SniperPopupLoadImpl(int sid, String placement) {
        super(sid, placement);
    }

    @Override
    public void requestMediation(Context c, int retryCount) {

        // The loader is final so the anonymous listener can pass this same loader into the
        // material on success.
        final InterstitialAdLoaderImpl impl = new InterstitialAdLoaderImpl();

        impl.setAdUnit(mPlacement);
        impl.setInterstitialListener(new InterstitialAdLoader.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(Map<String, String> map) {
                // The map is unused. The material's constructor replaces this listener with its
                // own, so close and click events go to the material from then on.
                onLoadSucceed(new SniperPopupMaterialImpl(impl));
            }

            @Override
            public void onInterstitialLoadError(AdError adError) {
                // A null error is still reported as a failure, with an empty message.
                if (adError != null)
                    onLoadFailed(adError.getErrorMessage());
                else
                    onLoadFailed("");
            }

            // Close and click events that arrive before a material exists are ignored.
            @Override
            public void onInterstitialClosed() {

            }

            @Override
            public void onInterstitialClicked() {

            }
        });

        impl.loadAd();

    }

    @Override
    public PopupMaterialLoaderType getLoaderType() {
        return PopupMaterialLoaderType.sniper;
    }

    @Override
    public int getSSPId() {
        return 66;
    }

    @Override
    public void onTimeOut() {

    }

    @Override
    public long getMaxTimeOutTime() {
        // 0 pairs with supportTimeOut returning false.
        return 0;
    }

    @Override
    public boolean supportTimeOut() {
        return false;
    }
}
