package com.garsalix.sdk.mobileads.loader;

import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.widget.ad.VideoContainerView;

import java.util.Map;

public interface VideoAdLoader {
	// set add string id association app
	void setAdUnit(String adUnit);
	// set listener
	void setVideoAdListener(VideoAdListener listener);
	// load video ad
	void loadAd();
	// destroy ad
	void destroy();
	/**
	 * VideoAdLoader listeners
	 */
	interface VideoAdListener {
		/**
		 * adView is a VideoContainerView, the same type the factory builds for VAST responses;
		 * extras holds "ecpm".
		 */
		void onVideoAdLoaded(VideoContainerView adView, Map<String, String> extras);
		void onVideoAdError(AdError error);
		/**
		 * user click the Video ad.
		 */
		void onVideoClicked();
	}
}
