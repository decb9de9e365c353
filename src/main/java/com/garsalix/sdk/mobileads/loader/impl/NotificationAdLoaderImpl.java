/*
 * Loads a native ad and shows it as a system notification. loadAd requests the native format. When
 * the response arrives, onRequestAdResponse keeps the ad and its style value and tells the
 * listener, after which show can be called. show fetches the icon bitmap on a new thread, then
 * builds and posts the notification on the main thread. It picks a random request code and uses it
 * as the notification id, as the PendingIntent request code, and as the key into a static map
 * through which a click handler can look up the caller's listener.
 */
package com.garsalix.sdk.mobileads.loader.impl;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.garsalix.sdk.mobileads.GarsaLixSDK;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.NotificationAdLoader;
import com.garsalix.sdk.mobileads.model.AdFormatter;
import com.garsalix.sdk.mobileads.model.AdResponse;
import com.garsalix.sdk.mobileads.model.NativeAd;
import com.garsalix.sdk.mobileads.utils.BitmapLoader;
import com.garsalix.sdk.mobileads.utils.NotificationHelper;
import com.garsalix.sdk.mobileads.widget.NotificationRemoteViews;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class NotificationAdLoaderImpl extends BaseAdLoader implements NotificationAdLoader {

    /**
     * Receives the load, error and exposure callbacks and may be null, in which case every notify
     * method does nothing. It is also the listener stored for each notification in listenerMap.
     */
    NotificationListener mNotificationListenr;

    /**
     * Copied from the response's property.extStyle. Zero or below selects the plain title-and-text
     * notification in show; anything above selects the custom RemoteViews layout.
     */
    int mStyle;
    /**
     * Null until a response arrives, and show does nothing while it is null.
     */
    NativeAd mNativeAd;

    /**
     * Bound to the main looper so the notification is built on the UI thread once the background
     * bitmap load finishes.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    final private static String NOTIFICATION_PREFIX = "notification_";
    /**
     * Static and shared by all loader instances, keyed by request code. Values are weak
     * references, so a listener the caller no longer holds can be collected, and lookups then
     * return null.
     */
    static Map<Integer, WeakReference<NotificationListener>> listenerMap = new HashMap<Integer, WeakReference<NotificationListener>>();

    public NotificationAdLoaderImpl() {
        super(GarsaLixSDK.getGlobalContext());
    }

    @Override
    public void loadAd() {
        requestAd(AdFormatter.FORMATTER_NATIVE);
    }

    @Override
    public void show() {
        if (mNativeAd != null) {
            new Thread(new Runnable(){
                @Override
                public void run() {
                    // Runs off the main thread. If the bitmap comes back null, no notification is
                    // shown and no exposure is reported.
                    final Bitmap bitmap = BitmapLoader.loadBitmap(mNativeAd.icon.url);
                    if (bitmap != null) {
                        mHandler.post(new Runnable() {
                           @Override
                            public void run() {
                               // nextInt(60000) yields 0 to 59999. The same code serves as
                               // notification id, PendingIntent request code and map key, so a
                               // repeated code replaces the earlier map entry and updates that
                               // PendingIntent.
                               int requestCode = Math.abs(new Random().nextInt(60000));
                               listenerMap.put(requestCode, new WeakReference<NotificationListener>(mNotificationListenr));
                               if (mStyle <= 0) {
                                   NotificationHelper.show(GarsaLixSDK.getGlobalContext(), bitmap, mNativeAd.title, mNativeAd.desc,
                                           createPendingIntent(requestCode), requestCode);
                               } else {
                                   NotificationRemoteViews remoteViews = new NotificationRemoteViews(GarsaLixSDK.getGlobalContext().getPackageName());
                                   remoteViews.bind(mNativeAd, bitmap);
                                   NotificationHelper.show(GarsaLixSDK.getGlobalContext(), remoteViews,
                                            createPendingIntent(requestCode), requestCode);
                               }
                               // Exposure beacons and the listener callback fire only after the
                               // notification has been handed to NotificationHelper.
                               mNativeAd.onExposure();
                               notifyExposure();
                           }
                        });
                    }
                }
            }).start();
        }
    }

    @Override
    public void setNotificationListener(NotificationListener listener) {
        mNotificationListenr = listener;
    }

    /**
     * Builds a service PendingIntent that carries what the click handler needs without the
     * NativeAd object: the tracking URLs, the target URL, whether it is a deep link, and the
     * notification id. With FLAG_UPDATE_CURRENT, a second call with the same request code replaces
     * the extras of the existing intent.
     */
    final PendingIntent createPendingIntent(int requestCode) {
        Intent intent = new Intent();
        intent.setAction("com.garsalix.sdk.notification");
        // A service intent must be explicit: the app's own package holds the click service.
        intent.setPackage(GarsaLixSDK.getGlobalContext().getPackageName());
        intent.putStringArrayListExtra("KEY_NATIVE_TRACKING", mNativeAd.getClickTracking());
        intent.putExtra("KEY_NATIVE_CLICKTHROUGH", mNativeAd.getClickUrl());
        intent.putExtra("KEY_NATIVE_DEEPLINK", mNativeAd.isDeepLink());
        intent.putExtra("KEY_NOTIFICATION_ID", requestCode);
        return PendingIntent.getService(GarsaLixSDK.getGlobalContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void setAdUnit(String adUnitId) {
        // Every notification unit id gets the prefix, so unit abc is requested as
        // notification_abc.
        super.setAdUnit(NOTIFICATION_PREFIX +adUnitId);
    }

    @Override
    protected void onRequestAdResponse(AdResponse adResp) {
        // Style and ad are stored before notifySuccess, so a listener that calls show from
        // onLoadSuccess already sees them.
        super.onRequestAdResponse(adResp);
        mStyle = adResp.property.extStyle;
        mNativeAd = adResp.nativeAd;
        notifySuccess();
    }

    @Override
    protected void onRequestAdError(AdError error) {
        super.onRequestAdError(error);
        notifyError(error);
    }

    private void notifySuccess() {
        if (mNotificationListenr != null) {
            mNotificationListenr.onLoadSuccess();
        }
    }

    private void notifyError(AdError error) {
        if (mNotificationListenr != null) {
            mNotificationListenr.onLoadError(error);
        }
    }

    final void notifyExposure() {
        if (mNotificationListenr != null) {
            mNotificationListenr.onNotificationExposure();
        }
    }

    /**
     * Returns null when the map has no entry for the id or when that entry's listener has been
     * garbage collected.
     */
    public static NotificationAdLoader.NotificationListener getNotificationListenerById(int id) {
        WeakReference<NotificationAdLoader.NotificationListener> ref = listenerMap.get(id);
        NotificationListener listener = null;
        if (ref != null) {
            listener = ref.get();
        }
        return listener;
    }
}
