/*
 * Adapts a loaded Facebook NativeAd to the embedded material interface. Text and image URLs are
 * read directly from the ad, and view registration and teardown are passed to it. getTagView
 * builds a FacebookMaterialView around it, and the embedded loader's generateFBAds creates
 * instances and routes clicks and impressions into them.
 */
package com.eldedor.android.mediation.impl.facebook;

import android.content.Context;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldedor.android.mediation.impl.EmbeddedMaterialImpl;
import com.eldedor.android.mediation.impl.MediationInitializer;
import com.eldedor.android.mediation.impl.SamplingUtil;

import daltedex.eldedor.android.mediation.impl.R;

import java.util.List;

class FacebookEmbeddedMaterialImpl extends EmbeddedMaterialImpl {
    private NativeAd mAds;

    FacebookEmbeddedMaterialImpl(NativeAd ads) {
        mAds = ads;
    }

    @Override
    public String getIconUrl() {
        NativeAd.Image image = mAds.getAdIcon();
        // A missing image gives a null URL instead of throwing, and the cover image below works
        // the same way.
        return image == null ? null : image.getUrl();
    }

    @Override
    public String getBannerUrl() {
        NativeAd.Image image = mAds.getAdCoverImage();
        return image == null ? null : image.getUrl();
    }

    @Override
    public String getActionTitle() {
        return mAds.getAdCallToAction();
    }

    @Override
    public String getTitle() {
        return mAds.getAdTitle();
    }

    @Override
    public String getDescription() {
        return mAds.getAdBody();
    }

    @Override
    public boolean registerView(Context context, View view) {
        // Returns true only for a non-null view whose registration throws no NullPointerException;
        // other exceptions propagate.
        boolean result = false;
        if (view != null) {
            try {
                mAds.registerViewForInteraction(view);
                result = true;
            } catch (NullPointerException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }

    @Override
    public boolean registerView(Context context, View view, List<View> clickableViews) {
        boolean result = false;
        // A null or empty clickable list registers nothing and returns false.
        if (view != null && clickableViews != null && !clickableViews.isEmpty()) {
            try {
                mAds.registerViewForInteraction(view, clickableViews);
                result = true;
            } catch (NullPointerException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }

    @Override
    public void unRegisterView() {
        // Any exception is caught and logged here, while the register calls catch only
        // NullPointerException.
        try {
            mAds.unregisterView();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public int getMaterialType() {
        return 1;
    }

    @Override
    public boolean supportClickSimulate() {
        return true;
    }

    @Override
    public void destroy() {
        // The sample is taken before the SDK ad is destroyed, and mAds is not cleared afterwards.
        SamplingUtil.collectNativeResourceSample(this);
        try {
            mAds.destroy();
        } catch (NullPointerException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public View getTagView() {
        // Each call builds a new view from the host context on MediationInitializer, with its icon
        // margin taken from the ad_choice_margin dimension.
        Context context = MediationInitializer.hostContext;
        FacebookMaterialView view = new FacebookMaterialView(context);
        view.setFacebookAd(mAds);
        view.setIconMargin(context.getResources().getDimensionPixelSize(R.dimen.ad_choice_margin));
        return view;
    }
}
