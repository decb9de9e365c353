/*
 * Holds a VastAd for per-playback-event callbacks, but every method body is empty, so calling them
 * has no effect.
 */
package com.garsalix.sdk.mobileads.widget.ad;

import com.garsalix.sdk.mobileads.model.VastAd;

class VideoViewStateHelper {

    private VastAd mVastAd;

    public VideoViewStateHelper(VastAd vastAd) {
        this.mVastAd = vastAd;
    }


    public void onVideoStarted() {

    }

    public void onVideoStoped() {

    }

    public void onVideoFirstQuartile() {

    }

    public void onVideoMiddlepoint() {

    }

    public void onVideoThirdQuartile() {

    }

    public void onVideoComplete() {

    }
}
