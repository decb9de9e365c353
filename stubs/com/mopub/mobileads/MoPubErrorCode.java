// Stand-in for the MoPub SDK banner: no network and no ads of its own; a load answers through the
// registered listener with the fill a test sets, rendering the banner into a WebView as the SDK does.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
