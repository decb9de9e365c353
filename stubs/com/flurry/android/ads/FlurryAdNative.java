// Stand-in for the Flurry SDK (analytics sessions and native ads): no network and no ads of its own;
// a fetch answers through the registered listener with the fill a test sets.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class FlurryAdNative {
    /** The headline the next fetches fill with, or null for no fill; only tests set it. */
    public static String sFillHeadline;
    public static final int ERROR_NO_FILL = 1;

    private FlurryAdNativeListener mListener;
    private String mHeadline;
    private View mTrackingView;

    public FlurryAdNative(Context context, String adSpace) {
    }

    public void setListener(FlurryAdNativeListener listener) {
        mListener = listener;
    }

    public void setTargeting(FlurryAdTargeting targeting) {
    }

    public void fetchAd() {
        final String fill = sFillHeadline;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill != null) {
                mHeadline = fill;
                mListener.onFetched(this);
            } else {
                mListener.onError(this, FlurryAdErrorType.FETCH, ERROR_NO_FILL);
            }
        });
    }

    /** Assets by name; only the headline is filled. */
    public FlurryAdNativeAsset getAsset(String name) {
        return "headline".equals(name) && mHeadline != null ? new FlurryAdNativeAsset(mHeadline) : null;
    }

    /** The view reports clicks; the impression is logged at once. */
    public void setTrackingView(View view) {
        mTrackingView = view;
        view.setOnClickListener(v -> mListener.onClicked(this));
        mListener.onImpressionLogged(this);
    }

    public void removeTrackingView() {
        if (mTrackingView != null) {
            mTrackingView.setOnClickListener(null);
            mTrackingView = null;
        }
    }

    public void destroy() {
        removeTrackingView();
        mHeadline = null;
    }
}
