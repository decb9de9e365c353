/*
 * Requests a banner through the com.garsalix BannerAdLoaderImpl for a strip slot. Each request
 * builds a new loader, sets the placement as the ad unit, attaches a listener and calls loadAd. A
 * loaded AdView is wrapped together with the loader in a SniperStripMaterialImpl and passed to
 * onLoadSucceed. Errors go to onLoadFailed. Timeouts are not supported: supportTimeOut is false
 * and onTimeOut does nothing.
 */
package com.eldedor.android.mediation.impl.sniper;

import android.content.Context;

import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.StripMaterialLoaderType;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.BannerAdLoader;
import com.garsalix.sdk.mobileads.loader.impl.BannerAdLoaderImpl;
import com.garsalix.sdk.mobileads.widget.ad.AdView;

import java.util.Map;

public class SniperStripLoadImpl extends LoadImpl {

    public SniperStripLoadImpl(int sid, String placement) {
        super(sid, placement);
    }

    @Override
    public void requestMediation(Context c, int retryCount) {

        // The loader is final so the listener can hand the same loader to the material along with
        // its view.
        final BannerAdLoaderImpl impl = new BannerAdLoaderImpl();

        impl.setAdUnit(mPlacement);
        impl.setBannerListener(new BannerAdLoader.BannerAdListener() {
            @Override
            public void onBannerLoaded( AdView view, Map<String, String> map) {
                SniperStripMaterialImpl snpStrpMtrl = new SniperStripMaterialImpl( view, impl );

                onLoadSucceed(snpStrpMtrl);
            }

            @Override
            public void onBannerLoadError(AdError adError) {
                // A null error still fails the load, with an empty message.
                if (adError != null)
                    onLoadFailed(adError.getErrorMessage());
                else
                    onLoadFailed("");
            }

            // Clicks are not forwarded from this listener.
            @Override
            public void onBannerClicked() {

            }
        });

        impl.loadAd();
    }

    @Override
    public StripMaterialLoaderType getLoaderType() {
        return StripMaterialLoaderType.sniper_banner;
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
