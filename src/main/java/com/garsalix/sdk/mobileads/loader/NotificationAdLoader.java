/*
 * Declares how a notification ad is driven: set the ad unit and listener, call loadAd, then show;
 * the listener reports the load result, exposure and clicks.
 */
package com.garsalix.sdk.mobileads.loader;

import com.garsalix.sdk.mobileads.exception.AdError;

public interface NotificationAdLoader {
    void setAdUnit(String adUnit);
    // set listener
    void setNotificationListener(NotificationListener listener);
    // load notification ad
    void loadAd();
    // show notification ad
    void show();
    interface NotificationListener {
        void onLoadSuccess();
        void onLoadError(AdError error);
        void onNotificationExposure();
        void onNotificationClicked();
    }
}
