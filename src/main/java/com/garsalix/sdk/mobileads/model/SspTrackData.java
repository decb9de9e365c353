/*
 * Builds one SSP tracking record whose timestamp is fixed at creation. toJson adds the SDK app id
 * as it is when serialized, so the app id must be set before the event is sent.
 */
package com.garsalix.sdk.mobileads.model;

import com.garsalix.sdk.mobileads.GarsaLixSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One SSP tracking event (an ad request sent or a response received), posted as JSON.
 */
public class SspTrackData {
    public enum SspEventType { SSPTYPE_REQUEST, SSPTYPE_RESPONSE }

    private final String mAdUnitId;
    private final String mReqId;
    private final SspEventType mType;
    /**
     * This is the moment create was called, in epoch milliseconds, not the moment the JSON is
     * built or sent.
     */
    private final long mTime = System.currentTimeMillis();

    private SspTrackData(String adUnitId, String reqId, SspEventType type) {
        mAdUnitId = adUnitId;
        mReqId = reqId;
        mType = type;
    }

    public static SspTrackData create(String adUnitId, String reqId, SspEventType type) {
        return new SspTrackData(adUnitId, reqId, type);
    }

    /**
     * Only SSPTYPE_REQUEST becomes "request"; every other type is written as "response".
     */
    public String toJson() {
        try {
            return new JSONObject().put("appId", GarsaLixSDK.getAppId()).put("adUnit", mAdUnitId)
                    .put("reqId", mReqId).put("event", mType == SspEventType.SSPTYPE_REQUEST ? "request" : "response")
                    .put("time", mTime).toString();
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
