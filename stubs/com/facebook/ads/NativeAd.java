// Stand-in for the Facebook Audience Network SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class NativeAd implements Ad {
    /** The title the next loads fill with, or null for no fill; only tests set it. */
    public static String sFillTitle;

    public static class Image {
        private final String mUrl;

        Image(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    private AdListener mListener;
    private String mTitle;
    private List<View> mClickViews = Collections.emptyList();

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        final String fill = sFillTitle;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) {
                return;
            }
            if (fill != null) {
                mTitle = fill;
                mListener.onAdLoaded(this);
            } else {
                mListener.onError(this, AdError.NO_FILL);
            }
        });
    }

    void fill(String title) {
        mTitle = title;
    }

    public boolean isAdLoaded() {
        return mTitle != null;
    }

    public String getAdTitle() {
        return mTitle;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, Collections.singletonList(view));
    }

    /** The click views report clicks; the impression is logged at once. */
    public void registerViewForInteraction(View view, List<View> clickViews) {
        if (mTitle == null) {
            throw new NullPointerException("ad not loaded");
        }
        mClickViews = clickViews;
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> mListener.onAdClicked(this));
        }
        mListener.onLoggingImpression(this);
    }

    public void unregisterView() {
        for (View clickView : mClickViews) {
            clickView.setOnClickListener(null);
        }
        mClickViews = Collections.emptyList();
    }

    public void destroy() {
        unregisterView();
        mTitle = null;
        mListener = null;
    }
}
