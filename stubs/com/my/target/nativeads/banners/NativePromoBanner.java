// Stand-in for the myTarget SDK: no network and no ads of its own; a load answers through the
// registered listener with the fill a test sets.
package com.my.target.nativeads.banners;

import com.my.target.common.models.ImageData;

/** A loaded native ad's assets; only the title is filled. */
public class NativePromoBanner {
    private final String mTitle;

    public NativePromoBanner(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return null;
    }

    public String getCtaText() {
        return null;
    }

    public float getRating() {
        return 0;
    }

    public ImageData getIcon() {
        return null;
    }

    public ImageData getImage() {
        return null;
    }
}
