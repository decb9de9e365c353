package com.daltedex.touchpal.ai.analyze;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.usage.UsageRecorder;

import java.io.Serializable;
import java.util.Map;

/** Records the AI layer's usage events through the app's usage recorder, under /AI/. */
public class UsageAnalytics {
    private static final String PATH = "/AI/";

    public static void recordEvent(String event) {
        UsageRecorder.getInstance(TPApplication.getAppContext()).record(event, true, PATH);
    }

    public static void recordEventValues(String event, Map<String, Serializable> values) {
        UsageRecorder.getInstance(TPApplication.getAppContext()).record(event, values, PATH);
    }
}
