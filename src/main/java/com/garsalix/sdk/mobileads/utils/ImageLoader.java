package com.garsalix.sdk.mobileads.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.garsalix.sdk.mobileads.widget.ImageAdView;

/**
 * Loads an image url into an ImageAdView: downloads on a background thread, sets it on the main
 * thread.
 */
public class ImageLoader {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void loadImage(final ImageAdView view, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapLoader.loadBitmap(url);
                if (bitmap != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }
}
