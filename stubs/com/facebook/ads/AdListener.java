// Stand-in for the Facebook Audience Network SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
