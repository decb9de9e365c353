// Stand-in for the myTarget SDK: no network and no ads of its own; a load answers through the
// registered listener with the fill a test sets.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** Whether the next loads fill; only tests set it. */
    public static boolean sFill;

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);
    }

    private InterstitialAdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(int slotId, Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void load() {
        final boolean fill = sFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) {
                return;
            }
            mLoaded = fill;
            if (fill) {
                mListener.onLoad(this);
            } else {
                mListener.onNoAd("No ad", this);
            }
        });
    }

    /** Displays the ad; the user's dismissal is not simulated. */
    public void show() {
        if (mLoaded) {
            mListener.onDisplay(this);
        }
    }

    public void destroy() {
        mLoaded = false;
        mListener = null;
    }
}
