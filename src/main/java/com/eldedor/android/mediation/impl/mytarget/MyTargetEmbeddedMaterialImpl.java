/*
 * Adapts a loaded com.my.target NativeAd to the embedded material interface. Text, rating and
 * image URLs come from the promo banner captured at construction. The media view and the click
 * registration go through the NativeAd itself. getMedia builds a new MyTargetMedia on each call,
 * and its MediaAdView is filled only when loadMedia runs.
 */
package com.eldedor.android.mediation.impl.mytarget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.eldedor.android.mediation.impl.EmbeddedMaterialImpl;
import com.eldedor.android.mediation.impl.ISSPMedia;
import com.eldedor.android.mediation.impl.SamplingUtil;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.views.MediaAdView;

class MyTargetEmbeddedMaterialImpl extends EmbeddedMaterialImpl {
    private NativeAd mAd;
    private NativePromoBanner mBanner;

    MyTargetEmbeddedMaterialImpl(NativeAd mAd) {
        this.mAd = mAd;
        // The banner is read once here. The loader builds this object only after checking that
        // getBanner() is non-null, so the getters below do not null-check it.
        this.mBanner = mAd.getBanner();
    }

    @Override
    public String getIconUrl() {
        // The icon and the image may be absent; the URL is then null rather than an exception.
        return mBanner.getIcon() != null ? mBanner.getIcon().getUrl() : null;
    }

    @Override
    public String getBannerUrl() {
        return mBanner.getImage() != null ? mBanner.getImage().getUrl() : null;
    }

    @Override
    public double getRating() {
        return mBanner.getRating();
    }

    @Override
    public String getActionTitle() {
        return mBanner.getCtaText();
    }

    @Override
    public String getTitle() {
        return mBanner.getTitle();
    }

    @Override
    public String getDescription() {
        return mBanner.getDescription();
    }

    @Override
    public ISSPMedia getMedia(Context c) {
        return new MyTargetMedia(c, mAd);
    }

    /**
     * Each instance owns its own MediaAdView and shares the NativeAd. recycle releases nothing, so
     * the view lives as long as whoever holds it.
     */
    private class MyTargetMedia implements ISSPMedia {
        private MediaAdView mediaAdView;
        private NativeAd mAd;

        MyTargetMedia(Context c, NativeAd mAd) {
            this.mediaAdView = new MediaAdView(c);
            this.mAd = mAd;
        }

        @Override
        public View getMediaView() {
            mediaAdView.setBackgroundColor(Color.TRANSPARENT);
            return mediaAdView;
        }

        @Override
        public boolean supportCut() {
            return false;
        }

        @Override
        public void loadMedia() {
            // The view stays empty until this call asks the ad to load its image into it.
            mAd.loadImageToView(mediaAdView);
        }

        @Override
        public void recycle() {
        }
    }

    @Override
    public boolean registerView(Context context, View view) {
        // Registering the view lets the library detect clicks. Those clicks reach this material
        // through the listener that generateMyTargetAds installs, and unRegisterView undoes the
        // registration.
        mAd.registerView(view);
        return true;
    }

    @Override
    public void unRegisterView() {
        mAd.unregisterView();
    }

    @Override
    public int getMaterialType() {
        return 9;
    }

    @Override
    public void destroy() {
        // Only a sample is collected; the NativeAd receives no destroy call here.
        SamplingUtil.collectNativeResourceSample(this);
    }
}
