package com.garsalix.sdk.mobileads.loader;

import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.widget.ad.AdView;

import java.util.Map;

/**
 * Loads a banner and hands the built view to onBannerLoaded; errors arrive through
 * onBannerLoadError.
 */
public interface BannerAdLoader {
    // set add string id association app
    void setAdUnit(String adUnit);
    // set listener
    void setBannerListener(BannerAdListener listener);
    // load ad
    void loadAd();
    // destroy ad
    void destroy();
    /**
     * BannerAdLoader listeners
     */
    interface BannerAdListener {
        /**
         * In the shown implementation, extras holds the response price under the key "ecpm".
         */
        void onBannerLoaded(AdView adView, Map<String, String> extras);
        void onBannerLoadError(AdError error);
        // banner ad is clicked
        void onBannerClicked();
    }
}
