package com.eldedor.android.mediation.impl.facebook;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

/**
 * The tag view of a Facebook native ad: its AdChoices badge, inset by a margin.
 */
class FacebookMaterialView extends FrameLayout {

    FacebookMaterialView(Context context) {
        super(context);
    }

    void setFacebookAd(NativeAd ad) {
        removeAllViews();
        addView(new AdChoicesView(getContext(), ad));
    }

    void setIconMargin(int px) {
        setPadding(px, px, px, px);
    }
}
