/*
 * A process-wide singleton that POSTs {"reqId","code"} to the error URL through BeaconSender. It
 * skips request ids marked as removed. The set is synchronized so remove and reportError can be
 * called from different threads. Ids are never taken out of it.
 */
package com.garsalix.sdk.mobileads.tracker;

import com.garsalix.sdk.mobileads.utils.BeaconSender;
import com.garsalix.sdk.mobileads.utils.ConfigUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Reports ad errors to the ad server, per request id. A removed request (its loader destroyed)
 * reports nothing more.
 */
public class TrackerManager {
    private static final TrackerManager INSTANCE = new TrackerManager();
    private final Set<String> mRemoved = Collections.synchronizedSet(new HashSet<String>());

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    public void reportError(String reqId, int code) {
        // A null id or one already removed sends nothing.
        if (reqId == null || mRemoved.contains(reqId)) {
            return;
        }
        try {
            BeaconSender.send(ConfigUrls.getErrorUrl(), new JSONObject().put("reqId", reqId).put("code", code).toString());
        } catch (JSONException e) {
            // The key is a literal and the values are a String and an int, so put cannot fail
            // here.
            throw new IllegalStateException(e);
        }
    }

    public void remove(String reqId) {
        if (reqId != null) {
            mRemoved.add(reqId);
        }
    }
}
