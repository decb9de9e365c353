// Stand-in for the Google Mobile Ads (AdMob) SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** A banner; it renders its creative into a WebView, as the SDK does. */
public final class AdView extends FrameLayout {
    /** Whether the next loads fill; only tests set it. */
    public static boolean sFill;

    private AdSize mAdSize;
    private AdListener mListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean fill = sFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                removeAllViews();
                addView(new WebView(getContext()));
                mListener.onAdLoaded();
            } else {
                mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        mListener = new AdListener() {
        };
    }
}
