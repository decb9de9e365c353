// Stand-in for the Google Mobile Ads (AdMob) SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
