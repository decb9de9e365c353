package com.garsalix.sdk.mobileads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garsalix.sdk.mobileads.widget.ad.VideoContainerView;

/**
 * The app's slot for a native ad's main media: NativeAd.bindMediaView puts the video or the
 * main image in it.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addVideoView(VideoContainerView videoView) {
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addImageView(ImageAdView imageView) {
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
