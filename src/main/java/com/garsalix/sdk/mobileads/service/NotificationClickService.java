/*
 * Handles a notification-ad tap that arrives as a started service. It reads the tracking list, the
 * clickthrough URL, the deep-link flag and the notification id from the intent extras. It fires
 * each tracking URL as a GET beacon, opens the URL, notifies the listener registered under that
 * id, and stops itself.
 */
package com.garsalix.sdk.mobileads.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garsalix.sdk.mobileads.activity.LandingPageActivity;
import com.garsalix.sdk.mobileads.loader.NotificationAdLoader;
import com.garsalix.sdk.mobileads.loader.impl.NotificationAdLoaderImpl;
import com.garsalix.sdk.mobileads.utils.BeaconSender;
import com.garsalix.sdk.mobileads.utils.DeepLinkUtils;

import java.util.ArrayList;

/**
 * Handles a tap on a notification ad (action com.garsalix.sdk.notification): fires the ad's click
 * tracking, opens its deep link or landing page and tells the loader's listener.
 */
public class NotificationClickService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all handling and only stops the service.
        if (intent != null) {
            ArrayList<String> tracking = intent.getStringArrayListExtra("KEY_NATIVE_TRACKING");
            if (tracking != null) {
                for (String url : tracking) {
                    // A null body makes BeaconSender send a GET.
                    BeaconSender.send(url, null);
                }
            }
            String url = intent.getStringExtra("KEY_NATIVE_CLICKTHROUGH");
            // The flag defaults to false, so the URL opens in LandingPageActivity unless the
            // intent asks for a deep link.
            if (intent.getBooleanExtra("KEY_NATIVE_DEEPLINK", false)) {
                DeepLinkUtils.openDeepLink(this, url);
            } else {
                LandingPageActivity.start(this, url, false, "");
            }
            NotificationAdLoader.NotificationListener listener =
                    NotificationAdLoaderImpl.getNotificationListenerById(intent.getIntExtra("KEY_NOTIFICATION_ID", -1));
            if (listener != null) {
                listener.onNotificationClicked();
            }
        }
        // stopSelf(startId) only stops the service if no newer start request has arrived, so a
        // second tap is not cut short.
        stopSelf(startId);
        // The service is not recreated after being killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
