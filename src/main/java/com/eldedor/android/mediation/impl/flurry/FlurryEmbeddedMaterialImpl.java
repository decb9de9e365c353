/*
 * Wraps a Flurry native ad. The text and image getters each look up a named asset, and view
 * registration sets or clears the view Flurry tracks. Destroy first logs a sample, then destroys
 * the ad and ends the Flurry session for the context given at construction.
 */
package com.eldedor.android.mediation.impl.flurry;

import android.content.Context;
import android.view.View;

import com.eldedor.android.mediation.impl.EmbeddedMaterialImpl;
import com.eldedor.android.mediation.impl.SamplingUtil;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;

/**
 * A Flurry native ad: its assets by name, and the view it tracks for impressions and clicks.
 */
class FlurryEmbeddedMaterialImpl extends EmbeddedMaterialImpl {
    private final Context mContext;
    private final FlurryAdNative mAd;

    FlurryEmbeddedMaterialImpl(Context context, FlurryAdNative ad) {
        mContext = context;
        mAd = ad;
    }

    /**
     * A missing asset gives null instead of failing, so every getter here may return null.
     */
    private String asset(String name) {
        FlurryAdNativeAsset asset = mAd.getAsset(name);
        return asset != null ? asset.getValue() : null;
    }

    @Override
    public String getTitle() {
        return asset("headline");
    }

    @Override
    public String getDescription() {
        return asset("summary");
    }

    @Override
    public String getIconUrl() {
        return asset("secImage");
    }

    @Override
    public String getBannerUrl() {
        return asset("secHqImage");
    }

    @Override
    public String getActionTitle() {
        return asset("callToAction");
    }

    @Override
    public boolean registerView(Context context, View view) {
        // Always reports success; the view passed in becomes the one Flurry tracks for impressions
        // and clicks.
        mAd.setTrackingView(view);
        return true;
    }

    @Override
    public void unRegisterView() {
        // Clears the tracking view set by registerView.
        mAd.removeTrackingView();
    }

    @Override
    public int getMaterialType() {
        return 3;
    }

    @Override
    public void destroy() {
        // Sampling comes first because it reads assets from the ad that the next line destroys.
        SamplingUtil.collectNativeResourceSample(this);
        mAd.destroy();
        FlurryAgent.onEndSession(mContext);
    }
}
