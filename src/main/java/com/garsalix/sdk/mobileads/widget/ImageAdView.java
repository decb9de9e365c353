/*
 * Fits the ad image inside the view, and once setImageSize has given a positive size, remeasures
 * so the view takes its width from the parent and derives its height.
 */
package com.garsalix.sdk.mobileads.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ad image that keeps the width-to-height ratio of the ad's image size.
 */
public class ImageAdView extends ImageView {
    private int mImageWidth;
    private int mImageHeight;

    public ImageAdView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImageSize(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mImageWidth > 0 && mImageHeight > 0 && getMeasuredWidth() > 0) {
            int width = getMeasuredWidth();
            // Uses integer math: width 1080 with a 600x300 image gives 1080*300/600 = 540. Until
            // both sizes and the width are positive, the normal measure stands.
            setMeasuredDimension(width, width * mImageHeight / mImageWidth);
        }
    }
}
