/*
 * Loads Facebook native ads for the embedded mediation slot. It picks a single-ad loader or a
 * manager-based multi-ad loader from the requested capacity. SDK callbacks go through
 * AdLoader.onLoaded to cache, which wraps each loaded NativeAd with generateFBAds and reports the
 * result with onLoadSucceed or onLoadFailed. onTimeOut passes to the current loader: the single
 * loader destroys its pending ad, and the multi loader detaches its manager's listener and drops
 * the manager.
 */
package com.eldedor.android.mediation.impl.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.EmbeddedMaterialImpl;
import com.eldedor.android.mediation.impl.EmbeddedMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;

import java.util.ArrayList;

public class FacebookEmbeddedLoaderImpl extends LoadImpl {
    /**
     * Ten seconds in milliseconds, returned by getMaxTimeOutTime as the load deadline.
     */
    private static final long FB_MAX_LOAD_TIME = 10 * 1000;

    /**
     * Shared base for both strategies: load starts a request, cache turns a finished request into
     * materials, and timeout releases it, while the SDK listeners call onLoaded and onFailed here.
     */
    private abstract class AdLoader {
        abstract void load(Context context, int capacity);
        abstract void cache();
        abstract void timeout();

        void onLoaded() {
            cache();
        }

        void onFailed(AdError error) {
            // A null error still reports a failure, with an empty message.
            if (error == null) {
                onLoadFailed("");
            } else {
                onLoadFailed(error.getErrorCode(), error.getErrorMessage());
            }
        }
    }

    /**
     * Loads one NativeAd, chosen when capacity is 1 or less.
     */
    class SingleAdLoader extends AdLoader {
        private NativeAd mLoadingAd;

        private SingleAdLoader() {
        }

        @Override
        void load(Context context, int capacity) {
            mLoadingAd = new NativeAd(context, mPlacement);
            // This listener forwards only load results, and generateFBAds replaces it once the ad
            // is wrapped.
            mLoadingAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    onFailed(adError);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    onLoaded();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            // A synchronous exception from loadAd becomes a failure message built from the
            // exception's class name and its message.
            try {
                mLoadingAd.loadAd();
            } catch (Exception e) {
                onLoadFailed(e.getClass().getSimpleName() + " " + e.getMessage());
            }
        }

        @Override
        void cache() {
            if (mLoadingAd != null) {
                if (mLoadingAd.isAdLoaded()) {
                    // The isAdLoaded check already passed, so generateFBAds returns a material
                    // here, not null.
                    onLoadSucceed(generateFBAds(mLoadingAd));
                } else {
                    // An ad whose callback fired without it being loaded is reported and
                    // destroyed, and a NullPointerException from destroy is logged rather than
                    // thrown.
                    onLoadFailed("loading ad not loaded");
                    try {
                        mLoadingAd.destroy();
                    } catch (NullPointerException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                // Clearing the reference after either outcome stops a later timeout from
                // destroying an ad already handed to a material.
                mLoadingAd = null;
            }
            else {
                // Reached if cache runs after timeout has already cleared the ad.
                onLoadFailed("null loading ad");
            }
            mLoadingAd = null;
        }

        @Override
        void timeout() {
            // The listener stays attached, so if a late callback still arrives, cache finds null
            // and reports a failure.
            if (mLoadingAd != null) {
                try {
                    mLoadingAd.destroy();
                } catch (NullPointerException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                mLoadingAd = null;
            }
        }
    }

    /**
     * Requests up to capacity ads through a NativeAdsManager, chosen when capacity is greater than
     * 1.
     */
    class MultiAdLoader extends AdLoader {
        private NativeAdsManager mManager;

        private MultiAdLoader() {
        }

        @Override
        void load(Context context, int capacity) {
            mManager = new NativeAdsManager(context, mPlacement, capacity);
            mManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    onLoaded();
                }

                @Override
                public void onAdError(AdError adError) {
                    onFailed(adError);
                }
            });
            try {
                mManager.loadAds();
            } catch (Exception e) {
                onLoadFailed(e.getClass().getSimpleName() + " " + e.getMessage());
            }
        }

        @Override
        void cache() {
            if (mManager != null) {
                // Pulls one ad per unique count with nextNativeAd, and an
                // ArrayIndexOutOfBoundsException ends the loop but keeps what was collected, so
                // for example 3 unique ads where the third throws yield two materials.
                int adNumber = mManager.getUniqueNativeAdCount();
                ArrayList<EmbeddedMaterialImpl> ads = new ArrayList<>();
                for (int i = 0; i < adNumber; i++) {
                    NativeAd nativeAd = null;
                    try {
                        nativeAd = mManager.nextNativeAd();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        ThrowableExtension.printStackTrace(e);
                        break;
                    }
                    EmbeddedMaterialImpl ad = generateFBAds(nativeAd);
                    // Unloaded ads make generateFBAds return null and are skipped.
                    if (ad != null) {
                        ads.add(ad);
                    }
                }
                // Success needs at least one usable ad, so a zero count or all-unloaded ads is a
                // failure.
                if (!ads.isEmpty()) {
                    onLoadSucceed(ads);
                } else {
                    onLoadFailed("loading ad not loaded");
                }
            } else {
                onLoadFailed("Fb manager is null");
            }
        }

        @Override
        void timeout() {
            if (mManager != null) {
                // Removing the listener stops onLoaded or onFailed from running after the timeout,
                // and unlike the single loader no ad is destroyed.
                mManager.setListener(null);
                mManager = null;
            }
        }
    }

    /**
     * Loader for the latest request, replaced on each requestMediation call and used by onTimeOut.
     */
    private AdLoader mLoader;

    public FacebookEmbeddedLoaderImpl(int index, String ssp) {
        super(index, ssp);
    }

    @Override
    public void requestMediation(Context context, int capacity) {
        // Capacity 0 or 1 takes the single-ad path, while for example capacity 3 asks the manager
        // for three ads.
        if (capacity > 1) {
            mLoader = new MultiAdLoader();
        } else {
            mLoader = new SingleAdLoader();
        }
        mLoader.load(context, capacity);
    }

    @Override
    public IMaterialLoaderType getLoaderType() {
        return EmbeddedMaterialLoaderType.facebook;
    }

    @Override
    public int getSSPId() {
        return 2;
    }

    @Override
    public void onTimeOut() {
        mLoader.timeout();
    }

    @Override
    public long getMaxTimeOutTime() {
        return FB_MAX_LOAD_TIME;
    }

    @Override
    public boolean supportTimeOut() {
        return true;
    }

    /**
     * Wraps a loaded ad and swaps its listener so clicks reach the material as onClick and
     * impressions as onSSPShown, with load and error callbacks ignored from then on, and a null or
     * unloaded ad gives null.
     */
    private FacebookEmbeddedMaterialImpl generateFBAds(NativeAd ads) {
        final FacebookEmbeddedMaterialImpl impl;
        if (ads != null && ads.isAdLoaded()) {
            impl = new FacebookEmbeddedMaterialImpl(ads);
            ads.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {
                    impl.onClick();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    impl.onSSPShown();
                }
            });
        } else {
            impl = null;
        }
        return impl;
    }
}
