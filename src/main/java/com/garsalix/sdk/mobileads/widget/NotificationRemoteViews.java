/*
 * Inflates the SDK's notification layout for the given package and fills its four views from a
 * native ad and an icon bitmap that is already loaded.
 */
package com.garsalix.sdk.mobileads.widget;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.emoji.keyboard.touchpal.oppo.R;
import com.garsalix.sdk.mobileads.model.NativeAd;

/**
 * The custom notification layout of a notification ad: icon, title, description, call to action.
 */
public class NotificationRemoteViews extends RemoteViews {

    public NotificationRemoteViews(String packageName) {
        super(packageName, R.layout.garsalix_notification);
    }

    /**
     * These calls only record updates; nothing appears until the views are posted, for example
     * through NotificationHelper.show.
     */
    public void bind(NativeAd ad, Bitmap icon) {
        setImageViewBitmap(R.id.garsalix_notification_icon, icon);
        setTextViewText(R.id.garsalix_notification_title, ad.title);
        setTextViewText(R.id.garsalix_notification_desc, ad.desc);
        setTextViewText(R.id.garsalix_notification_cta, ad.cta);
    }
}
