// Stand-in for the myTarget SDK: no network and no ads of its own; a load answers through the
// registered listener with the fill a test sets.
package com.my.target.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.views.MediaAdView;

public class NativeAd {
    /** The title the next loads fill with, or null for no fill; only tests set it. */
    public static String sFillTitle;

    public interface NativeAdListener {
        void onLoad(NativeAd ad);

        void onNoAd(String reason, NativeAd ad);

        void onClick(NativeAd ad);
    }

    private NativeAdListener mListener;
    private NativePromoBanner mBanner;
    private View mView;

    public NativeAd(int slotId, Context context) {
    }

    public void setListener(NativeAdListener listener) {
        mListener = listener;
    }

    public void load() {
        final String fill = sFillTitle;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) {
                return;
            }
            if (fill != null) {
                mBanner = new NativePromoBanner(fill);
                mListener.onLoad(this);
            } else {
                mListener.onNoAd("No ad", this);
            }
        });
    }

    public NativePromoBanner getBanner() {
        return mBanner;
    }

    /** The view reports clicks. */
    public void registerView(View view) {
        mView = view;
        view.setOnClickListener(v -> mListener.onClick(this));
    }

    public void unregisterView() {
        if (mView != null) {
            mView.setOnClickListener(null);
            mView = null;
        }
    }

    public void loadImageToView(MediaAdView view) {
    }
}
