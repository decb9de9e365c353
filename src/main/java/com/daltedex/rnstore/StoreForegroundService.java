package com.daltedex.rnstore;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.daltedex.rnstore.othermodule.log.RnLogger;
import com.emoji.keyboard.touchpal.oppo.R;

/**
 * Runs the store as a foreground service with an ongoing notification, controlled only by the
 * intent action. The start helper sends a title and subtitle as extras, which the service shows
 * through startForeground. The stop helper's action removes the notification and stops the
 * service. Binding returns null, and any other action is ignored.
 */
public class StoreForegroundService extends Service{
    public static final int FOREGROUND_NOTIFICATION_ID = 200;
    public static final String START_FOREGROUND_ACTION = "com.daltedex.smartinput.intent.action.start_store_foreground";
    public static final String STOP_FOREGROUND_ACTION = "com.daltedex.smartinput.intent.action.stop_store_foreground";
    public static final String EXTRA_FOREGROUND_NOTIFICATION_TITLE = "notification_title";
    public static final String EXTRA_FOREGROUND_NOTIFICATION_SUB_TITLE = "notification_sub_title";
    private static final String TAG = "StoreForegroundService";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system delivers when it restarts a START_STICKY service, or an
        // intent without an action leaves the foreground state unchanged.
        if (intent != null && intent.getAction() != null){
            if (intent.getAction().equals(START_FOREGROUND_ACTION)) {
                RnLogger.log(TAG, "Received Start Foreground Intent");
                Notification notification = new NotificationCompat.Builder(this)
                        .setContentTitle(intent.getStringExtra(EXTRA_FOREGROUND_NOTIFICATION_TITLE))
                        .setTicker(intent.getStringExtra(EXTRA_FOREGROUND_NOTIFICATION_TITLE))
                        .setContentText(intent.getStringExtra(EXTRA_FOREGROUND_NOTIFICATION_SUB_TITLE))
                        .setSmallIcon(R.drawable.icon_tab_skin)
                        .setOngoing(true)
                        .build();
                // The fixed ID 200 makes a repeated start replace the same notification instead of
                // adding another.
                startForeground(FOREGROUND_NOTIFICATION_ID, notification);
            } else if (intent.getAction().equals(STOP_FOREGROUND_ACTION)) {
                RnLogger.log(TAG, "Received Stop Foreground Intent");
                // Passing true removes the notification before the service stops itself.
                stopForeground(true);
                stopSelf();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The title is also used as the ticker text.
     */
    public static void start(Context context, String title, String subTitle) {
        Intent intent = new Intent(context, StoreForegroundService.class);
        intent.setAction(START_FOREGROUND_ACTION);
        intent.putExtra(EXTRA_FOREGROUND_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_FOREGROUND_NOTIFICATION_SUB_TITLE, subTitle);
        context.startService(intent);
    }

    /**
     * Sent through startService, so if the service is not running this creates it only for
     * onStartCommand to stop it again.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, StoreForegroundService.class);
        intent.setAction(STOP_FOREGROUND_ACTION);
        context.startService(intent);
    }
}
