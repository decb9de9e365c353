/*
 * Base for native banners. setAdData stores the ad; render then lets the subclass build its views,
 * makes the whole banner one click target for the ad's clickthrough, adds the ad label if asked,
 * checks the deep link and reports the view as loaded. Subclasses assemble their layouts from the
 * shared image, text and call-to-action factories.
 */
package com.garsalix.sdk.mobileads.widget.ad.nativeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.garsalix.sdk.mobileads.GarsaLixSDK;
import com.garsalix.sdk.mobileads.model.NativeAd;
import com.garsalix.sdk.mobileads.widget.ImageAdView;
import com.garsalix.sdk.mobileads.widget.ad.AdView;

/**
 * A native ad drawn as a banner. The loader fires its impressions and clicks; a tap anywhere is
 * the click (or the deep link when its app can open it).
 */
abstract class NativeBannerView extends AdView<NativeAd> {
    NativeAd mNativeAd;

    NativeBannerView(Context context) {
        super(context);
    }

    @Override
    public void setAdData(NativeAd data) {
        mNativeAd = data;
    }

    /** Adds the banner's views for the ad. */
    abstract void build(NativeAd ad);

    @Override
    protected void render() {
        // setAdData must come first, because build and the click listener both read mNativeAd.
        build(mNativeAd);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyViewClicked(mNativeAd.clickthrough);
            }
        });
        if (mWithAdLabel) {
            appendAdLabel();
        }
        checkDeepLink(mNativeAd.deepLink);
        // Loaded is reported last, once the views, label and deep-link check are all in place.
        notifyViewLoaded();
    }

    final ImageAdView image(NativeAd.Image image) {
        ImageAdView view = new ImageAdView(getContext());
        // A null image leaves an empty view with no image size, so it keeps the normal measure.
        if (image != null) {
            view.setImageSize(image.width, image.height);
            GarsaLixSDK.getImageLoader().loadImage(view, image.url);
        }
        return view;
    }

    final TextView text(String text, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setMaxLines(2);
        return view;
    }

    final TextView cta(String text) {
        TextView view = text(text, 14, Color.WHITE);
        view.setBackgroundColor(0xff1e88e5);
        view.setPadding(16, 8, 16, 8);
        return view;
    }
}
