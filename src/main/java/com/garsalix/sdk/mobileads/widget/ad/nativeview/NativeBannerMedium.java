/*
 * Builds the card as one vertical column, with the main image on top at full width, then the
 * title, a grey description and the call-to-action button, added to the banner as a single child.
 */
package com.garsalix.sdk.mobileads.widget.ad.nativeview;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.garsalix.sdk.mobileads.model.NativeAd;

/**
 * A native ad as a card: main image, title, description and call to action.
 */
public class NativeBannerMedium extends NativeBannerView {

    public NativeBannerMedium(Context context) {
        super(context);
    }

    @Override
    void build(NativeAd ad) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // Wrap-content height lets ImageAdView derive its height from the image's ratio.
        column.addView(image(ad.main), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(text(ad.title, 16, Color.BLACK));
        column.addView(text(ad.desc, 13, Color.DKGRAY));
        column.addView(cta(ad.cta));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
