// Stand-in for the Google Mobile Ads (AdMob) SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/** Loads one native ad of the kinds it was built for. */
public class AdLoader {
    /** The headline the next loads fill with (null: no fill), and whether as a content ad; only tests set them. */
    public static String sFillHeadline;
    public static boolean sFillContentAd;

    private final Builder mBuilder;

    AdLoader(Builder builder) {
        mBuilder = builder;
    }

    public void loadAd(AdRequest request) {
        final String fill = sFillHeadline;
        final boolean content = sFillContentAd;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill != null && content && mBuilder.mContentListener != null) {
                mBuilder.mContentListener.onContentAdLoaded(new NativeContentAd(fill));
            } else if (fill != null && !content && mBuilder.mInstallListener != null) {
                mBuilder.mInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(fill));
            } else {
                mBuilder.mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener mInstallListener;
        private NativeContentAd.OnContentAdLoadedListener mContentListener;
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            mInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            mContentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
