package com.daltedex.smartinput5.func;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.daltedex.smartinput5.engine.LocaleSettings;
import com.daltedex.smartinput5.func.language.Language;
import com.daltedex.smartinput5.func.language.LanguageInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The input languages and their install state. A fresh install has the configured default
 * language (LocaleSettings); the others are downloaded on demand. Their packs ship inside the app
 * (the download server is not part of it), so a download ends on the main thread's next turn.
 */
public class LanguageManager {
    private final Set<String> mInstalled = new HashSet<>();
    private final Set<String> mDownloading = new HashSet<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LanguageManager(Context context) {
        mInstalled.add(LocaleSettings.getCurrentLanguage(context));
    }

    public String[] getLanguageIds() {
        String[] ids = new String[Language.LANGUAGES.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = Language.LANGUAGES[i].id;
        }
        return ids;
    }

    public LanguageInfo getLanguageInfo(String id) {
        return (LanguageInfo) Language.getLanguageById(id);
    }

    public boolean isInstalled(String id) {
        return mInstalled.contains(id);
    }

    public boolean isReady(String id) {
        return isInstalled(id) && !isDownloading(id);
    }

    public boolean isDownloading(String id) {
        return mDownloading.contains(id);
    }

    /** Starts the download of a language's pack; it is installed when the download ends. */
    public void download(final String id) {
        if (getLanguageInfo(id) == null || !mDownloading.add(id)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloading.remove(id);
                mInstalled.add(id);
            }
        });
    }
}
