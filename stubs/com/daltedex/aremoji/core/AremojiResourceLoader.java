/*
 * Stand-in for the AR face-tracking engine's resource loader (com.daltedex.aremoji.core, a native
 * renderer on the camera, not rebuilt): reads a raw resource's bytes for the engine.
 */
package com.daltedex.aremoji.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AremojiResourceLoader {
    private AremojiResourceLoader() {
    }

    public static byte[] loadRawResource(Context context, int resId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (InputStream in = context.getResources().openRawResource(resId)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
