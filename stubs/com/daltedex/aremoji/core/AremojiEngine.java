/*
 * Stand-in for the AR face-tracking engine (com.daltedex.aremoji.core): the real one is a native
 * renderer that draws a character over the front camera's face and records the clip. It isn't
 * rebuilt. This one gives a plain preview view, reports that the preview is ready and that a
 * character is loaded, and keeps the clip file where the engine writes it; it tracks no face (the
 * face callbacks come only from whoever calls them) and records nothing into the file.
 */
package com.daltedex.aremoji.core;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.daltedex.aremoji.core.callback.AremojiCallback;

import java.io.File;

public class AremojiEngine {
    private static AremojiEngine sInstance;

    private AremojiCallback callback;
    private View previewView;

    public static synchronized AremojiEngine getInstance() {
        if (sInstance == null) {
            sInstance = new AremojiEngine();
        }
        return sInstance;
    }

    /** The clip is shared through the app's file provider (authority: package + ".aremoji.fileprovider"). */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".aremoji.fileprovider", file);
    }

    public View createPreviewView(Context context, byte[] model, byte[] tracker, int type, int width, int height) {
        previewView = new View(context);
        previewView.setBackgroundColor(Color.DKGRAY);
        return previewView;
    }

    public void setCallback(AremojiCallback callback) {
        this.callback = callback;
    }

    public void startPreview(Context context) {
        if (callback != null && previewView != null) {
            callback.onPrepared();
        }
    }

    public void switchResource(byte[] model, int type) {
        if (callback != null) {
            callback.onResourceLoaded();
        }
    }

    public void reset() {
    }

    public void stop() {
    }

    public void stopPreview(Context context) {
    }

    public void release() {
        callback = null;
        previewView = null;
    }

    public String getVideoPath(Context context) {
        File dir = new File(context.getCacheDir(), "aremoji");
        dir.mkdirs();
        return new File(dir, "aremoji.mp4").getPath();
    }

    public void clearCache(Context context) {
        new File(getVideoPath(context)).delete();
    }
}
