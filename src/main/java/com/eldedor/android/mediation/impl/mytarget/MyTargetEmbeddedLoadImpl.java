/*
 * Loads one native ad through the com.my.target library for an embedded slot and reports the
 * result through the LoadImpl callbacks. requestMediation parses the placement as a numeric slot
 * id, builds a NativeAd, attaches a loading listener and starts the load. That listener turns a
 * loaded ad with a banner into a MyTargetEmbeddedMaterialImpl and reports anything else as a
 * failure. On success, generateMyTargetAds replaces the listener with one that only forwards
 * clicks, so later load events are ignored. onTimeOut clears the listener so a response that
 * arrives after the 10 second limit reports nothing.
 */
package com.eldedor.android.mediation.impl.mytarget;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.EmbeddedMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.my.target.nativeads.NativeAd;

public class MyTargetEmbeddedLoadImpl extends LoadImpl {

    /**
     * 10 * 1000 ms is 10 seconds, returned by getMaxTimeOutTime; supportTimeOut returns true
     * alongside it.
     */
    private static final long MAX_LOAD_TIME = 10 * 1000;

    private NativeAd mNativeAd;

    public MyTargetEmbeddedLoadImpl(int sid, String placement) {
        super(sid, placement);
    }

    @Override
    public void requestMediation(Context c, int retryCount) {
        try {
            // The placement must be a decimal integer: "abc" throws NumberFormatException before
            // any NativeAd is built, and the catch below reports it through onLoadFailed.
            int slotId = Integer.valueOf(mPlacement);
            mNativeAd = new NativeAd(slotId, c);
            mNativeAd.setListener(new NativeAd.NativeAdListener() {
                @Override
                public void onLoad(NativeAd ad) {
                    // A loaded ad without a banner counts as a failure, because the material's
                    // text and image getters all read from that banner.
                    if (ad != null && ad.getBanner() != null) {
                        MyTargetEmbeddedMaterialImpl impl = generateMyTargetAds(ad);
                        onLoadSucceed(impl);
                    } else {
                        onLoadFailed("null ad banner");
                    }
                }

                @Override
                public void onNoAd(String s, NativeAd ad) {
                    onLoadFailed(s);
                }

                @Override
                public void onClick(NativeAd ad) {
                    //Nothing to do
                }
            });
            mNativeAd.load();
        } catch (NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
            onLoadFailed(e);
        }
    }

    @Override
    public IMaterialLoaderType getLoaderType() {
        return EmbeddedMaterialLoaderType.my_target;
    }

    @Override
    public int getSSPId() {
        return 8;
    }

    @Override
    public void onTimeOut() {
        // Clearing the listener means a late onLoad or onNoAd reaches no callback, so no success
        // or failure is reported after the timeout.
        mNativeAd.setListener(null);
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
     * This runs inside onLoad for the same ad, and setting a new listener drops the loading one.
     * After success, only clicks reach the material, through its onClick.
     */
    final MyTargetEmbeddedMaterialImpl generateMyTargetAds(NativeAd nativeAd) {
        final MyTargetEmbeddedMaterialImpl impl = new MyTargetEmbeddedMaterialImpl(nativeAd);

        nativeAd.setListener(new NativeAd.NativeAdListener() {
            @Override
            public void onLoad(NativeAd ad) {

            }

            @Override
            public void onNoAd(String s, NativeAd ad) {

            }

            @Override
            public void onClick(NativeAd ad) {
                impl.onClick();
            }
        });

        return impl;
    }
}
