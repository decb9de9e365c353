/*
 * Every public overload ends in the private record(String, Object), which writes to UsageRecorder
 * under "/AI/" only while an application context exists. Maps and key/value pairs are turned into
 * JSON text first, and recordEvent and record(String) store true.
 */
package com.daltedex.touchpal.ai.analyze;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.usage.UsageRecorder;

import org.json.JSONObject;

import java.util.Map;

/** Records the AI layer's events under the usage path "/AI/": each event keeps its last value. */
public class UsageAnalytics {
    public static final String PATH = "/AI/";

    public static void recordEvent(String event) {
        record(event, true);
    }

    public static void record(String event) {
        recordEvent(event);
    }

    public static void record(String event, String value) {
        // The cast selects the private Object overload; without it the call would resolve to this
        // same method and recurse forever.
        record(event, (Object) value);
    }

    public static void record(String event, int value) {
        record(event, (Object) value);
    }

    public static void record(String event, String key, Object value) {
        // The value is turned into text first: key "id" with value 5 stores {"id":"5"}.
        record(event, (Object) new JSONObject(java.util.Collections.singletonMap(key, String.valueOf(value))).toString());
    }

    public static void record(String event, Map<String, ?> values) {
        record(event, (Object) new JSONObject(values).toString());
    }

    public static void recordEventValues(String event, Map<String, ?> values) {
        record(event, values);
    }

    public static void recordDuration(String event, long millis) {
        // long has no overload of its own, so the value is boxed to Long and goes to the Object
        // overload.
        record(event, millis);
    }

    private static void record(String event, Object value) {
        // Without an application context, the event is dropped silently.
        if (TPApplication.getAppContext() != null) {
            UsageRecorder.getInstance(TPApplication.getAppContext()).record(event, value, PATH);
        }
    }
}
