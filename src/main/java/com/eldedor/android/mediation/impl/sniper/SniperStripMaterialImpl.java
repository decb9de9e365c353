/*
 * Holds a loaded in-house AdView and the loader that created it. addStrip moves the view into the
 * host's container, and destroy tears down both the view and the loader on the main thread. Pause
 * and resume do nothing, and the material expires after 15 minutes instead of the default hour.
 */
package com.eldedor.android.mediation.impl.sniper;

import android.view.ViewGroup;

import com.eldedor.android.mediation.impl.StripMaterialImpl;
import com.garsalix.sdk.mobileads.loader.impl.BannerAdLoaderImpl;
import com.garsalix.sdk.mobileads.widget.ad.AdView;

import java.util.concurrent.TimeUnit;

/**
 * A banner of the in-house ad SDK: the loaded AdView, destroyed through the loader that made it.
 */
public class SniperStripMaterialImpl extends StripMaterialImpl {
    private final AdView mAdView;
    private final BannerAdLoaderImpl mLoaderImpl;

    SniperStripMaterialImpl(AdView adView, BannerAdLoaderImpl loaderImpl) {
        mAdView = adView;
        mLoaderImpl = loaderImpl;
    }

    @Override
    public void addStrip(ViewGroup container) {
        // A view can have only one parent, so it is detached from any earlier container before
        // being added; calling addStrip a second time just moves the view.
        if (mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        container.addView(mAdView);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public int getMaterialType() {
        return 35;
    }

    @Override
    public long getDefaultExpireTime() {
        return TimeUnit.MINUTES.toMillis(15);
    }

    @Override
    public void destroy() {
        // The work is posted to the main handler, so view removal and loader teardown run on the
        // UI thread whichever thread calls destroy; it runs later, not before destroy returns.
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mAdView.getParent() != null) {
                    ((ViewGroup) mAdView.getParent()).removeView(mAdView);
                }
                mLoaderImpl.destroy();
            }
        });
    }
}
