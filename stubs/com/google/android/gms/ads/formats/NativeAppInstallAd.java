// Stand-in for the Google Mobile Ads (AdMob) SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/** An app-install native ad; the stand-in fills its headline and gives it video. */
public class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    private CharSequence mHeadline;

    public NativeAppInstallAd(CharSequence headline) {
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

    public NativeAd.Image getIcon() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return Collections.emptyList();
    }

    public VideoController getVideoController() {
        return new VideoController(true);
    }

    public void destroy() {
        mHeadline = null;
    }
}
