/*
 * Runs one ad request per call, tracks it, and routes its outcome to hooks that subclasses
 * override. requestAd builds an AdRequest, installs a listener and sends a request beacon. A
 * response goes to onRequestAdResponse, which stores it in mAdResponse and checks its format; a
 * request error, or an AdException thrown during response handling, goes to onRequestAdError.
 * Subclasses build views in these hooks and call onClicked and onExposed from view callbacks,
 * which read mAdResponse to fire tracking urls and open the landing page. mReqId ties beacons,
 * error reports and destroy to the latest request.
 */
package com.garsalix.sdk.mobileads.loader.impl;

import android.content.Context;
import android.text.TextUtils;

import com.garsalix.sdk.mobileads.GarsaLixSDK;
import com.garsalix.sdk.mobileads.activity.LandingPageActivity;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.exception.AdException;
import com.garsalix.sdk.mobileads.model.AdFormatter;
import com.garsalix.sdk.mobileads.model.AdResponse;
import com.garsalix.sdk.mobileads.model.SspTrackData;
import com.garsalix.sdk.mobileads.request.AdRequest;
import com.garsalix.sdk.mobileads.request.AdRequestImpl;
import com.garsalix.sdk.mobileads.tracker.TrackerManager;
import com.garsalix.sdk.mobileads.utils.BeaconSender;
import com.garsalix.sdk.mobileads.utils.ConfigUrls;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public abstract class BaseAdLoader {
    public static final String TAG = "BaseAdLoader";
    protected String mAdUnitId;
    protected Context mContext;
    protected AdResponse mAdResponse;
    protected AdFormatter mAdFormatter;
    /**
     * Each requestAd call replaces this with a fresh random id, so tracking, error reports and
     * destroy always refer to the latest request.
     */
    protected String mReqId;
    protected String mUId;
    /**
     * The latest request object; replaced on each requestAd call.
     */
    AdRequest adRequest;

    protected BaseAdLoader(Context context) {
        mContext = context;
    }
    /**
     * Called once per requestAd, so a subclass can override it to supply another AdRequest.
     */
    protected AdRequest createAdRequest() {
        return new AdRequestImpl(mContext);
    }

    /**
     * Needs mAdResponse to be set. Only vast and native ads supply a fallback url; an html or rich
     * media ad with an empty click url passes that empty value on.
     */
    private void gotoLandPage(String clickThrough) {
        // fall back to the ad's own click-through url
        if (TextUtils.isEmpty(clickThrough)) {
            if(mAdResponse.vastAd != null) {
                clickThrough = mAdResponse.vastAd.clickthrough;
            } else if(mAdResponse.nativeAd != null) {
                clickThrough = mAdResponse.nativeAd.clickthrough;
            }
        }

        // nextInt(100) yields 0 to 99, so the flag is true with chance inspire out of 100; for
        // example, inspire 30 is true for the 30 draws 0 to 29, and inspire 0 is never true.
        LandingPageActivity.start(mContext, clickThrough, mAdResponse.inspire > Math.abs(new Random().nextInt(100)), mReqId);
    }

    // set add string id association app
    public void setAdUnit(String adUnit) {
        mAdUnitId = adUnit;
    }

    public void setUid(String uid) {
        mUId = uid;
    }

    protected void requestAd(AdFormatter adFormatter) {
        long start = System.currentTimeMillis();
        mAdFormatter = adFormatter;
        adRequest = createAdRequest();
        adRequest.setAdFormatter(adFormatter);
        adRequest.setRequestListener(new AdRequest.RequestListener() {
            @Override
            public void onAdRequestResponse(AdResponse adResponse) {
                // Catching AdException here turns failures thrown by onRequestAdResponse or a
                // subclass override, such as a format mismatch or an AdViewFactory error, into the
                // error path. Other exception types are not caught.
                try {
                    long start = System.currentTimeMillis();
                    onRequestAdResponse(adResponse);
                    LoggerUtils.d(TAG, "onRequestAdResponse cost time:" + (System.currentTimeMillis() - start));
                } catch(AdException e) {
                    onRequestAdError(e.getError());
                }
            }

            @Override
            public void onAdRequestError(AdException exception) {
                onRequestAdError(exception.getError());
            }
        });
        // The id is created before request() so that the same value goes to the server, to the
        // request beacon, and to mReqId for the later callbacks.
        mReqId = UUID.randomUUID().toString();
        adRequest.request(GarsaLixSDK.getAppId(), mAdUnitId, mReqId);
        // track sdk request
        BeaconSender.send(ConfigUrls.getSspUrl(), SspTrackData.create(mAdUnitId, mReqId, SspTrackData.SspEventType.SSPTYPE_REQUEST).toJson());
        LoggerUtils.d(TAG, "request ad cost:" + (System.currentTimeMillis() - start));
    }

    /**
     * mAdResponse is assigned before the check, so it holds even a mismatched response. For
     * example, a banner loader that receives an interstitial response throws
     * ERROR_PARSE_FORMAT_UNCONFORMITY. The response beacon is sent only when the formats match.
     */
    protected void onRequestAdResponse(AdResponse adResponse) {
        mAdResponse = adResponse;
        // judge response format
        if (mAdResponse.adFormatter != mAdFormatter) {
            throw new AdException(AdError.ERROR_PARSE_FORMAT_UNCONFORMITY);
        } else {
            long start = System.currentTimeMillis();
            BeaconSender.send(ConfigUrls.getSspUrl(), SspTrackData.create(mAdUnitId, mReqId, SspTrackData.SspEventType.SSPTYPE_RESPONSE).toJson());
            LoggerUtils.d(TAG, "SSPTracker cost :" + (System.currentTimeMillis() - start));
        }
    }

    /**
     * Only codes above 10 go to TrackerManager; a null error or a code of 10 or less is not
     * reported here, though subclasses still pass the error to their listener.
     */
    protected void onRequestAdError(AdError error) {
        if (error != null) {
            int code = error.getErrorCode();
            if (code > 10) {
                TrackerManager.getInstance().reportError(mReqId, code);
            }
        }
    }

    /**
     * Unlike onRequestAdError, this reports every non-null code with no threshold.
     */
    protected void notifyBuildUIError(AdError error) {
        if (error != null) {
            int code = error.getErrorCode();
            TrackerManager.getInstance().reportError(mReqId, code);
        }
    }

    /**
     * Fires the click tracking urls of the loaded ad.
     */
    private void onClickTracking() {
        // click trace
        if (mAdResponse.vastAd != null) {
            // Only the first non-null ad type in the chain is tracked, in the order vast, html,
            // rich media, native, rewarded video. A null clickurl list sends nothing.
            if(mAdResponse.vastAd.clickurl != null) {
                for(String url : mAdResponse.vastAd.clickurl) {
                    BeaconSender.send(url, null);
                }
            }
        } else if(mAdResponse.htmlAd != null) {
            if(mAdResponse.htmlAd.clickurl != null) {
                for(String url : mAdResponse.htmlAd.clickurl) {
                    BeaconSender.send(url, null);
                }
            }
        } else if(mAdResponse.richMediaAd != null) {
            if(mAdResponse.richMediaAd.clickurl != null) {
                for(String url : mAdResponse.richMediaAd.clickurl) {
                    BeaconSender.send(url, null);
                }
            }
        } else if(mAdResponse.nativeAd != null) {
            if(mAdResponse.nativeAd.clickurl != null) {
                for(String url : mAdResponse.nativeAd.clickurl) {
                    BeaconSender.send(url, null);
                }
            }
        } else if(mAdResponse.rewardedVideoAd != null) {
            // Rewarded video click tracking uses its nested VAST ad; nothing is sent when that ad
            // is null.
            if(mAdResponse.rewardedVideoAd.vastAd != null) {
                if(mAdResponse.rewardedVideoAd.vastAd.clickurl != null) {
                    for(String url : mAdResponse.rewardedVideoAd.vastAd.clickurl) {
                        BeaconSender.send(url, null);
                    }
                }
            }
        }
    }

    /**
     * Called from view click callbacks. Both steps read mAdResponse, so a response must have been
     * handled first.
     */
    protected void onClicked(String clickThrough) {
        // click trace
        onClickTracking();
        // goto landing page
        gotoLandPage(clickThrough);
    }

    /**
     * Checks html, rich media, vast, native and rewarded video in that order, unlike the click
     * chain, which starts with vast.
     */
    protected void onExposed() {
        // fire impression tracking urls
        if (mAdResponse.htmlAd != null) {
            if(mAdResponse.htmlAd.beaconurl != null) {
                for(String url : mAdResponse.htmlAd.beaconurl) {
                    BeaconSender.send(url, null);
                }
            }
        } else if(mAdResponse.richMediaAd != null) {
            if(mAdResponse.richMediaAd.beaconurl != null) {
                for(String url : mAdResponse.richMediaAd.beaconurl) {
                    BeaconSender.send(url, null);
                }
            }
        } else if(mAdResponse.vastAd != null) {
            if(mAdResponse.vastAd.beaconurl != null) {
                for(String url : mAdResponse.vastAd.beaconurl) {
                    BeaconSender.send(url, null);
                }
            }
        } else if(mAdResponse.nativeAd != null) {
            // Native ads report exposure through their own onExposure call instead of a url list
            // handled here.
            mAdResponse.nativeAd.onExposure();
        } else if(mAdResponse.rewardedVideoAd != null) {
            if(mAdResponse.rewardedVideoAd.vastAd != null) {
                if(mAdResponse.rewardedVideoAd.vastAd.beaconurl != null) {
                    for(String url : mAdResponse.rewardedVideoAd.vastAd.beaconurl) {
                        BeaconSender.send(url, null);
                    }
                }
            }
        }
    }

    /**
     * Each loaded callback gets a new map holding the single key ecpm, with response.price as
     * text.
     */
    protected Map<String, String> extras(AdResponse response) {
        Map<String, String> extras = new HashMap<>();
        extras.put("ecpm", String.valueOf(response.price));
        return extras;
    }
    
    /**
     * Calls TrackerManager.remove with the latest mReqId; subclasses call this before releasing
     * their own view.
     */
    public void destroy() {
        TrackerManager.getInstance().remove(mReqId);
    }
}
