package com.garsalix.sdk.mobileads.request;

import com.garsalix.sdk.mobileads.exception.AdException;
import com.garsalix.sdk.mobileads.model.AdFormatter;
import com.garsalix.sdk.mobileads.model.AdResponse;

/**
 * One ad request to the ad server; the listener hears the response or the error on the main
 * thread.
 */
public interface AdRequest {
    void setAdFormatter(AdFormatter adFormatter);

    void setRequestListener(RequestListener listener);

    void request(String appId, String adUnitId, String reqId);

    interface RequestListener {
        void onAdRequestResponse(AdResponse adResponse);

        void onAdRequestError(AdException exception);
    }
}
