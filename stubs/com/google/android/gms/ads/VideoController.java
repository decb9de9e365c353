// Stand-in for the Google Mobile Ads (AdMob) SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.google.android.gms.ads;

public final class VideoController {
    private final boolean mHasVideo;

    public VideoController(boolean hasVideo) {
        mHasVideo = hasVideo;
    }

    public boolean hasVideoContent() {
        return mHasVideo;
    }
}
