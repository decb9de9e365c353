// Stand-in for the Facebook Audience Network SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads a batch of native ads; they fill like NativeAd's. */
public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final Context mContext;
    private final String mPlacementId;
    private final int mCount;
    private Listener mListener;
    private NativeAd[] mAds = new NativeAd[0];
    private int mNext;

    public NativeAdsManager(Context context, String placementId, int count) {
        mContext = context;
        mPlacementId = placementId;
        mCount = count;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void loadAds() {
        final String fill = NativeAd.sFillTitle;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) {
                return;
            }
            if (fill == null) {
                mListener.onAdError(AdError.NO_FILL);
                return;
            }
            mAds = new NativeAd[mCount];
            for (int i = 0; i < mCount; i++) {
                mAds[i] = new NativeAd(mContext, mPlacementId);
                mAds[i].fill(fill + " " + (i + 1));
            }
            mNext = 0;
            mListener.onAdsLoaded();
        });
    }

    public int getUniqueNativeAdCount() {
        return mAds.length;
    }

    public NativeAd nextNativeAd() {
        return mAds[mNext++];
    }
}
