package com.daltedex.smartinput5.func;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/** Decodes an image resource of a package, named as "@type/name". */
public final class ResourceImageLoader {
    private ResourceImageLoader() {
    }

    /** Null when the package has no such resource or it doesn't decode. */
    public static BitmapDrawable loadBitmapDrawable(Resources res, String packageName, String name,
                                                    BitmapFactory.Options options) {
        int id = res.getIdentifier(name.startsWith("@") ? name.substring(1) : name, null, packageName);
        if (id == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(res, id, options);
        return bitmap == null ? null : new BitmapDrawable(res, bitmap);
    }
}
