/*
 * Builds a single 50 dp row with a fixed 40 dp icon, a title that takes the leftover width and the
 * call-to-action at its natural size.
 */
package com.garsalix.sdk.mobileads.widget.ad.nativeview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.garsalix.sdk.mobileads.model.NativeAd;
import com.garsalix.sdk.mobileads.utils.DensityUtils;

/**
 * A native ad in a 50 dp banner: icon, title and call to action in one row.
 */
public class NativeBannerSmall extends NativeBannerView {

    public NativeBannerSmall(Context context) {
        super(context);
    }

    @Override
    void build(NativeAd ad) {
        Context context = getContext();
        int icon = DensityUtils.dpToPx(context, 40);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(image(ad.icon), new LinearLayout.LayoutParams(icon, icon));
        // A zero width with weight 1 gives the title all the space left after the icon and button,
        // so a long title wraps to its two lines instead of pushing the button off.
        row.addView(text(ad.title, 14, Color.BLACK), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(cta(ad.cta));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50)));
    }
}
