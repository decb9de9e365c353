package com.daltedex.smartinput5.func;

import android.content.Context;
import android.os.Environment;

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

    /** The app's folder on shared storage; null when no storage is mounted. */
    public static File getExternalDir() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return AppContext.getContext().getExternalFilesDir(null);
    }
}
