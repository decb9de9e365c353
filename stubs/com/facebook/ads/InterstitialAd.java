// Stand-in for the Facebook Audience Network SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    /** Whether the next loads fill, and after how long they answer; only tests set them. */
    public static boolean sFill;
    public static long sLatencyMs;

    private final Context mContext;
    private InterstitialAdListener mListener;
    private boolean mLoaded;
    private boolean mDestroyed;

    public InterstitialAd(Context context, String placementId) {
        mContext = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        final boolean fill = sFill;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (mDestroyed || mListener == null) {
                return;
            }
            mLoaded = fill;
            if (fill) {
                mListener.onAdLoaded(this);
            } else {
                mListener.onError(this, AdError.NO_FILL);
            }
        }, sLatencyMs);
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /** Opens the ad in the SDK's activity. */
    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        mContext.startActivity(new Intent(mContext, AudienceNetworkActivity.class)
                .putExtra("viewType", "INTERSTITIAL_WEB_VIEW"));
        mListener.onInterstitialDisplayed(this);
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mLoaded = false;
    }
}
