/*
 * Wraps one goods item and starts fetching its image the moment it is constructed, on a thread of
 * its own. The result lands in two volatile fields read from other threads: getImageDrawable stays
 * null until a decode succeeds, and loadImageFailed turns true on any failure, so a caller polling
 * both sees neither while the fetch is pending.
 */
package com.dornevan.ux.daily_plugin.daily;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dornevan.ux.daily_plugin.http.GoodsItem;

import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One goods item to show as the daily plugin, with its image, fetched from the item's image URL. */
public class DailyPlugin {
    /**
     * One client serves every instance, so their requests share its connection pool.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    private final Context context;
    private final GoodsItem item;
    private volatile Drawable imageDrawable;
    private volatile boolean loadFailed;

    public DailyPlugin(Context context, GoodsItem item, DailyPluginHelper helper) {
        this.context = context;
        this.item = item;
        new Thread(this::loadImage, "DailyPluginImage").start();
    }

    private void loadImage() {
        try (Response response = sClient.newCall(new Request.Builder().url(item.imageUrl).build()).execute()) {
            // A failed status, no body, or bytes BitmapFactory cannot decode all end in
            // loadFailed, the same as a network exception.
            InputStream body = response.isSuccessful() && response.body() != null ? response.body().byteStream() : null;
            Bitmap bitmap = body != null ? BitmapFactory.decodeStream(body) : null;
            if (bitmap != null) {
                imageDrawable = new BitmapDrawable(context.getResources(), bitmap);
            } else {
                loadFailed = true;
            }
        } catch (Exception e) {
            loadFailed = true;
        }
    }

    public String getId() {
        return item.getId();
    }

    /** The image, once it has loaded; null before. */
    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public boolean loadImageFailed() {
        return loadFailed;
    }
}
