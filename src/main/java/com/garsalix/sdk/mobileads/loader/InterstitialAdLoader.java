package com.garsalix.sdk.mobileads.loader;

import com.garsalix.sdk.mobileads.exception.AdError;

import java.util.Map;

/**
 * Call show() only after onInterstitialLoaded fires, because show needs the stored response.
 */
public interface InterstitialAdLoader {
	// set adUnit for ssp
	void setAdUnit(String adUnit);
	/**
	 * load interstitial ad
	 */
	void loadAd();
	/**
	 * show interstitial ad
	 */
	void show();
	/**
	 * close interstitial ad
	 */
	void close();
	/**
	 *  destroy interstitial ad
	 */
	void destroy();
	/**
	 * set interstitial listener
	 * @param listener
	 */
	void setInterstitialListener(InterstitialAdListener listener);
	
	public interface InterstitialAdListener {
		/**
		 * No view is passed here; show() displays the ad. Extras holds the response price under
		 * "ecpm".
		 */
		void onInterstitialLoaded(Map<String, String> extras);
		void onInterstitialLoadError(AdError error);
        // Interstitial ad is clicked
		void onInterstitialClicked();
        // Interstitial ad is closed
		void onInterstitialClosed();
	}
}
