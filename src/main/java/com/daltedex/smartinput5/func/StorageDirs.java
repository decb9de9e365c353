package com.daltedex.smartinput5.func;

import android.content.Context;

import java.io.File;

/** The app's directories on shared storage (its own files dir when there is none). */
public class StorageDirs {
    public static File getDirectory(String name) {
        Context context = AppContext.getContext();
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }
}
