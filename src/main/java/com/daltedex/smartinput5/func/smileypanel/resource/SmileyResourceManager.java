package com.daltedex.smartinput5.func.smileypanel.resource;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The AR emoji characters beyond the ones built into the app, keyed by their category key (ending
 * with keyboard_aremoji_name). The download server is outside the app: a download asked for stays
 * pending, and listeners hear of it.
 */
public class SmileyResourceManager {
    private static final String KEY_PREFIX = "keyboard_aremoji_";
    private static SmileyResourceManager sInstance;

    private final HashMap<String, SmileyResource> resources = new HashMap<String, SmileyResource>();
    private final HashSet<String> downloading = new HashSet<String>();
    private final ArrayList<ResourceListener> listeners = new ArrayList<ResourceListener>();

    public interface ResourceListener {
        void onDownloadSuccess(String emoji);

        void onDownloadUpdate(String emoji);

        void onDataChanged();

        void onDataReloaded();
    }

    public static synchronized SmileyResourceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SmileyResourceManager();
        }
        return sInstance;
    }

    /** Drops the listeners; the panel adds itself again when it loads. */
    public void release() {
        listeners.clear();
    }

    public void addListener(ResourceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The character's name: the key after keyboard_aremoji_ ("" for none). */
    public String getResourceName(String key) {
        if (key == null) {
            return "";
        }
        int at = key.lastIndexOf(KEY_PREFIX);
        return at < 0 ? key : key.substring(at + KEY_PREFIX.length());
    }

    public Object getResource(String key) {
        return resources.get(key);
    }

    public boolean needsDownload(String key) {
        return !resources.containsKey(key);
    }

    public boolean isDownloading(String key) {
        return downloading.contains(key);
    }

    public void download(String key) {
        downloading.add(key);
        for (ResourceListener listener : new ArrayList<ResourceListener>(listeners)) {
            listener.onDownloadUpdate(key);
        }
    }
}
