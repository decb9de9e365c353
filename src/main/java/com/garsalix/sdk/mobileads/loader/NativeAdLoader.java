package com.garsalix.sdk.mobileads.loader;

import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.model.NativeAd;

import java.util.Map;

public interface NativeAdLoader {
	// set add string id association app
	void setAdUnit(String adUnit);
	// set listener
	void setNativeAdListener(NativeAdListener listener);
	// load native ad
	void loadAd();
	/**
	 * NativeAdLoader listeners
	 */
	interface NativeAdListener {
		/**
		 * adView may be null when the response had no native ad; extras holds "ecpm" from the
		 * response price.
		 */
		void onNativeAdLoaded(NativeAd adView, Map<String, String> extras);
		void onNativeAdError(AdError error);
	}
}
