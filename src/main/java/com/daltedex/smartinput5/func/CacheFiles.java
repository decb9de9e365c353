package com.daltedex.smartinput5.func;

import android.content.Context;

import java.io.File;

/** Files in the app's cache directory. */
public class CacheFiles {
    public static File getFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}
