/*
 * Adapts a com.garsalix NativeAd to the embedded material interface, reading the ad's public
 * fields for text and image URLs. Click and impression reporting are wired here by hand.
 * registerView installs a click listener that notifies both the ad and this material, and
 * onRecordImpression reports exposure to the ad. The material reports a 15 minute default expiry.
 */
package com.eldedor.android.mediation.impl.sniper;

import android.content.Context;
import android.view.View;

import com.eldedor.android.mediation.impl.EmbeddedMaterialImpl;
import com.eldedor.android.mediation.impl.SamplingUtil;
import com.garsalix.sdk.mobileads.model.NativeAd;

import java.util.concurrent.TimeUnit;

public class SniperEmbeddedMaterialImpl extends EmbeddedMaterialImpl {

    NativeAd mNativeAd;

    SniperEmbeddedMaterialImpl(NativeAd ad) {
        mNativeAd = ad;
    }

    @Override
    public String getIconUrl() {
        // A missing icon or main image gives a null URL.
        return mNativeAd.icon != null ? mNativeAd.icon.url : null;
    }

    @Override
    public String getBannerUrl() {
        return mNativeAd.main != null ? mNativeAd.main.url : null;
    }

    @Override
    public String getActionTitle() {
        return mNativeAd.cta;
    }

    @Override
    public String getTitle() {
        return mNativeAd.title;
    }

    @Override
    public String getDescription() {
        return mNativeAd.desc;
    }

    @Override
    public boolean registerView(Context context, View clickView) {
        // setOnClickListener replaces any listener the view already had.
        clickView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // The ad is told first, then the mediation layer through the outer class's
                // onClick. The qualified this is needed because the anonymous listener has its own
                // onClick.
                mNativeAd.onClick();

                SniperEmbeddedMaterialImpl.this.onClick();
            }
        });

        return true;
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public int getMaterialType() {
        return 34;
    }

    @Override
    public void destroy() {

        // Only a sample is collected; the ad object gets no destroy call here.
        SamplingUtil.collectNativeResourceSample( this );
    }

    @Override
    public void onRecordImpression() {
        mNativeAd.onExposure();
    }

    @Override
    public long getDefaultExpireTime() {
        return TimeUnit.MINUTES.toMillis( 15 );  //默认15分钟
    }
}
