// Stand-in for the Flurry SDK (analytics sessions and native ads): no network and no ads of its own;
// a fetch answers through the registered listener with the fill a test sets.
package com.flurry.android.ads;

public interface FlurryAdNativeListener {
    void onFetched(FlurryAdNative ad);

    void onShowFullscreen(FlurryAdNative ad);

    void onCloseFullscreen(FlurryAdNative ad);

    void onAppExit(FlurryAdNative ad);

    void onClicked(FlurryAdNative ad);

    void onImpressionLogged(FlurryAdNative ad);

    void onError(FlurryAdNative ad, FlurryAdErrorType type, int errorCode);

    void onExpanded(FlurryAdNative ad);

    void onCollapsed(FlurryAdNative ad);
}
