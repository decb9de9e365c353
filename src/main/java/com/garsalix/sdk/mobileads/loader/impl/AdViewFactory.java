/*
 * Turns an ad response into a ready view. The first ad type set on the response picks the view
 * class, and the view then gets its ad data, the response's declared size and an ad label. Every
 * failure leaves as an AdException, so callers can send it down their error path.
 */
package com.garsalix.sdk.mobileads.loader.impl;

import android.content.Context;

import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.exception.AdException;
import com.garsalix.sdk.mobileads.model.AdResponse;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;
import com.garsalix.sdk.mobileads.widget.ad.AdView;
import com.garsalix.sdk.mobileads.widget.ad.HTMLImageAdView;
import com.garsalix.sdk.mobileads.widget.ad.RichMediaView;
import com.garsalix.sdk.mobileads.widget.ad.VideoContainerView;
import com.garsalix.sdk.mobileads.widget.ad.nativeview.NativeBannerMedium;
import com.garsalix.sdk.mobileads.widget.ad.nativeview.NativeBannerSmall;

class AdViewFactory {
	public static final String TAG = "AdViewFactory";

	/**
	 * Checks html, rich media, vast and native in that order, so a response carrying several
	 * builds only the first. A response with none of these four throws
	 * ERROR_PARSE_NOT_SUPPORT_MEDIATYPE.
	 */
	public static AdView createAdView(Context context, AdResponse adResponse) {
		long start = System.currentTimeMillis();
		AdView adView = null;
		try{
			if(adResponse.htmlAd != null) {
				adView = new HTMLImageAdView(context);
				adView.setAdData(adResponse.htmlAd);
			} else if(adResponse.richMediaAd != null) {
				adView = new RichMediaView(context);
				adView.setAdData(adResponse.richMediaAd);
			} else if(adResponse.vastAd != null) {
				adView = new VideoContainerView(context);
				adView.setAdData(adResponse.vastAd);
			} else if(adResponse.nativeAd != null) {
			    // A native ad exactly 50 high becomes the small banner; any other height, for
			    // example 250, gets the medium one.
			    if (adResponse.property.height == 50) {
                    adView = new NativeBannerSmall(context);
                } else {
                    adView = new NativeBannerMedium(context);
                }
				adView.setAdData(adResponse.nativeAd);
			}
			
			if(adView == null) {
				throw new AdException(AdError.ERROR_PARSE_NOT_SUPPORT_MEDIATYPE);
			}
			LoggerUtils.d(TAG, "create view cost:" + (System.currentTimeMillis() - start));
			adView.setAdExpectDimension(adResponse.property.width, adResponse.property.height);
			adView.withAdLabel();
			return adView;
		} catch(AdException e) {
			throw e;
		} catch(Exception e) {
			throw  new AdException(AdError.ERROR_RENDER_CREATE_ERROR);
		}
	}
}
