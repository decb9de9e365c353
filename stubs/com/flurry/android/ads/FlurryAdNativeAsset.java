// Stand-in for the Flurry SDK (analytics sessions and native ads): no network and no ads of its own;
// a fetch answers through the registered listener with the fill a test sets.
package com.flurry.android.ads;

public class FlurryAdNativeAsset {
    private final String mValue;

    FlurryAdNativeAsset(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
