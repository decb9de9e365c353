/*
 * Requests one native ad through the com.garsalix NativeAdLoaderImpl for an embedded slot.
 * requestMediation creates a new loader on each call, passes the placement string unchanged as the
 * ad unit, and starts the load. The loader's callbacks become onLoadSucceed with a
 * SniperEmbeddedMaterialImpl, or onLoadFailed. Timeouts are not offered: supportTimeOut is false,
 * the limit is 0 and onTimeOut does nothing.
 */
package com.eldedor.android.mediation.impl.sniper;

import android.content.Context;

import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.EmbeddedMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.NativeAdLoader;
import com.garsalix.sdk.mobileads.loader.impl.NativeAdLoaderImpl;
import com.garsalix.sdk.mobileads.model.NativeAd;

import java.util.Map;

public class SniperEmbeddedLoadImpl extends LoadImpl {

    public SniperEmbeddedLoadImpl(int sid, String placement) {
        super(sid, placement);
    }

    @Override
    public IMaterialLoaderType getLoaderType() {
        return EmbeddedMaterialLoaderType.sniper;
    }

    @Override
    public int getSSPId() {
        return 66;
    }

    @Override
    public void requestMediation(Context c, int retryCount) {

        // The loader is a local variable and is not stored on this object, so nothing here can
        // cancel or reuse it after loadAd.
        NativeAdLoaderImpl loaderImpl = new NativeAdLoaderImpl();

        // The placement is not parsed, unlike in the com.my.target loaders, so any string goes to
        // the loader as it is.
        loaderImpl.setAdUnit(mPlacement);
        loaderImpl.setNativeAdListener(new NativeAdLoader.NativeAdListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad, Map<String, String> map) {
                // The map delivered with the ad is not used. The SDK may hand over a null ad.
                if (ad == null) {
                    onLoadFailed("null ad");
                    return;
                }
                SniperEmbeddedMaterialImpl snpMtrl = new SniperEmbeddedMaterialImpl(ad);

                onLoadSucceed(snpMtrl);
            }

            @Override
            public void onNativeAdError(AdError adError) {
                // A null error still counts as a failure, reported with an empty message.
                if (adError != null)
                    onLoadFailed(adError.getErrorMessage());
                else
                    onLoadFailed("");
            }
        });

        loaderImpl.loadAd();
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
