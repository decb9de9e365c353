/*
 * Posts notification ads under the caller's id. Both show overloads start from a shared builder
 * that sets the small icon, the tap intent and auto-cancel. One then adds a title, text and large
 * icon, and the other adds a custom RemoteViews body. On Android O and later the builder first
 * registers the ads channel, which notifications there need in order to appear.
 */
package com.garsalix.sdk.mobileads.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.garsalix.sdk.mobileads.widget.NotificationRemoteViews;

/**
 * Posts notification ads, plain or with the SDK's custom layout; a tap sends the given intent.
 */
public final class NotificationHelper {
    /**
     * The same id is used to create the channel and to build every notification on O and later.
     */
    static final String CHANNEL_ID = "garsalix_ads";

    private NotificationHelper() {
    }

    public static void show(Context context, Bitmap icon, String title, String desc, PendingIntent intent, int id) {
        Notification notification = builder(context, intent)
                .setLargeIcon(icon).setContentTitle(title).setContentText(desc).build();
        // Posting again with the same id replaces the earlier notification instead of adding a
        // second one.
        manager(context).notify(id, notification);
    }

    public static void show(Context context, NotificationRemoteViews views, PendingIntent intent, int id) {
        Notification notification = builder(context, intent).setContent(views).build();
        manager(context).notify(id, notification);
    }

    private static Notification.Builder builder(Context context, PendingIntent intent) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager(context).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Ads", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(android.R.drawable.ic_dialog_info).setContentIntent(intent).setAutoCancel(true);
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
