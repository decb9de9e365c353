/*
 * Callbacks through which an ad view reports loading, load failure, a click's URL and first
 * exposure.
 */
package com.garsalix.sdk.mobileads.widget.ad;

import android.view.View;

import com.garsalix.sdk.mobileads.exception.AdError;

public interface AdViewStateListener {
    void onViewLoaded(View adView);

    void onViewLoadError(AdError error);

    void onViewClicked(String clickthroughUrl);

    void onViewExposed();
}
