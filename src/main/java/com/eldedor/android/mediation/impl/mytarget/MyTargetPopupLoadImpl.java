/*
 * Loads a com.my.target interstitial for a popup slot and reports it through the LoadImpl
 * callbacks. requestMediation parses the placement as a numeric slot id, gives the InterstitialAd
 * a loading listener and calls load(). On success, generateMyTargetAds wraps the ad in a
 * MyTargetPopupMaterialImpl. It also replaces the listener with one that forwards display, click
 * and dismiss events to that material. The time limit is 20 seconds, and onTimeOut clears the
 * listener so late results are dropped.
 */
package com.eldedor.android.mediation.impl.mytarget;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.PopupMaterialLoaderType;
import com.my.target.ads.InterstitialAd;

public class MyTargetPopupLoadImpl extends LoadImpl {

    /**
     * 20 * 1000 ms is 20 seconds, twice the embedded loader's limit.
     */
    private static final long MAX_LOAD_TIME = 20 * 1000;

    private InterstitialAd mInterstitialAd;

    public MyTargetPopupLoadImpl(int sid, String placement) {
        super(sid, placement);
    }

    @Override
    public void requestMediation(Context c, int retryCount) {
        try {
            // A non-numeric placement throws NumberFormatException before the InterstitialAd
            // exists, and the catch reports it as a load failure.
            int slotId = Integer.valueOf(mPlacement);
            mInterstitialAd = new InterstitialAd(slotId, c);
            mInterstitialAd.setListener(new InterstitialAd.InterstitialAdListener() {
                @Override
                public void onLoad(InterstitialAd ad) {
                    // No banner check applies here, unlike the embedded loader; a non-null ad is
                    // enough for success.
                    if (ad != null) {
                        MyTargetPopupMaterialImpl impl = generateMyTargetAds(ad);
                        onLoadSucceed(impl);
                    } else {
                        onLoadFailed("null ad");
                    }
                }

                @Override
                public void onNoAd(String s, InterstitialAd ad) {
                    onLoadFailed(s);
                }

                // Click, dismiss, video and display events are ignored while loading; they are
                // handled only once the material exists.
                @Override
                public void onClick(InterstitialAd ad) {

                }

                @Override
                public void onDismiss(InterstitialAd ad) {

                }

                @Override
                public void onVideoCompleted(InterstitialAd ad) {

                }

                @Override
                public void onDisplay(InterstitialAd ad) {

                }
            });
            mInterstitialAd.load();
        } catch (NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
            onLoadFailed(e);
        }
    }

    @Override
    public IMaterialLoaderType getLoaderType() {
        return PopupMaterialLoaderType.my_target;
    }

    @Override
    public int getSSPId() {
        return 8;
    }

    @Override
    public void onTimeOut() {
        // With the listener gone, neither onLoad nor onNoAd can report anything after the timeout.
        mInterstitialAd.setListener(null);
    }

    @Override
    public long getMaxTimeOutTime() {
        return MAX_LOAD_TIME;
    }

    @Override
    public boolean supportTimeOut() {
        return true;
    }

    /**
     * This is called from onLoad on the same ad. Setting a new listener drops the loading one, so
     * a repeated onLoad or onNoAd after success does nothing.
     */
    final MyTargetPopupMaterialImpl generateMyTargetAds(InterstitialAd interstitialAd) {
        final MyTargetPopupMaterialImpl impl = new MyTargetPopupMaterialImpl(interstitialAd);

        interstitialAd.setListener(new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onLoad(InterstitialAd ad) {

            }

            @Override
            public void onNoAd(String s, InterstitialAd ad) {

            }

            @Override
            public void onClick(InterstitialAd ad) {
                impl.onClick();
            }

            @Override
            public void onDismiss(InterstitialAd ad) {
                // A dismissed interstitial is reported to the material as a close.
                impl.onClose();
            }

            @Override
            public void onVideoCompleted(InterstitialAd ad) {

            }

            @Override
            public void onDisplay(InterstitialAd ad) {
                // The library's display event maps to onSSPShown on the material.
                impl.onSSPShown();
            }
        });

        return impl;
    }
}
