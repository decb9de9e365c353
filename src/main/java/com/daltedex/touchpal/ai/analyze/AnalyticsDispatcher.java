package com.daltedex.touchpal.ai.analyze;

/** Hands the AI layer's analytics events to the usage record. */
public class AnalyticsDispatcher {
    private static final AnalyticsDispatcher sInstance = new AnalyticsDispatcher();

    public static AnalyticsDispatcher getInstance() {
        return sInstance;
    }

    public void dispatch(CardExposureEvent event) {
        event.record();
    }
}
