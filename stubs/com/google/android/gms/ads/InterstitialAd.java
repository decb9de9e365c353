// Stand-in for the Google Mobile Ads (AdMob) SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    /** Whether the next loads fill; only tests set it. */
    public static boolean sFill;

    private final Context mContext;
    private String mAdUnitId;
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (mAdUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        final boolean fill = sFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoaded = fill;
            if (fill) {
                mListener.onAdLoaded();
            } else {
                mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Opens the ad in the SDK's AdActivity. */
    public void show() {
        if (mLoaded) {
            mLoaded = false;
            mContext.startActivity(new Intent(mContext, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            mListener.onAdOpened();
        }
    }
}
