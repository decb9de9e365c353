// Stand-in for the Google Mobile Ads (AdMob) SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

/** A content native ad; the stand-in fills its headline. */
public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    private CharSequence mHeadline;

    public NativeContentAd(CharSequence headline) {
        mHeadline = headline;
    }

    public CharSequence getHeadline() {
        return mHeadline;
    }

    public CharSequence getBody() {
        return null;
    }

    public CharSequence getCallToAction() {
        return null;
    }

    public NativeAd.Image getLogo() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return Collections.emptyList();
    }

    public void destroy() {
        mHeadline = null;
    }
}
