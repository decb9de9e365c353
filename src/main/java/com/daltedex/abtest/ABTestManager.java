/*
 * A single shared instance sends every logging call into one usage-recorder write. The key is the
 * event or key name, and the storage path joins the caller's path, the test subject and a trailing
 * slash.
 */
package com.daltedex.abtest;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.usage.UsageRecorder;

import java.util.Map;

/** Records A/B-test events through the usage recorder, under the event's path and the test's subject. */
public class ABTestManager {
    private static final ABTestManager sInstance = new ABTestManager();

    public static ABTestManager getInstance() {
        return sInstance;
    }

    private void record(String key, Object value, String path, String subject) {
        // For example, path "/STORE_GEMINI/" and subject "store_gemini" give
        // "/STORE_GEMINI/store_gemini/". The path is joined exactly as given, with no separator
        // added. All four public methods reach this one write and differ only in whether the value
        // is a string or a map.
        UsageRecorder.getInstance(TPApplication.getAppContext()).record(key, value, path + subject + "/");
    }

    public void logEvent(String event, String value, String path, String subject) {
        record(event, value, path, subject);
    }

    public void logEventMap(String event, Map<String, Object> values, String path, String subject) {
        record(event, values, path, subject);
    }

    public void collectData(String key, String value, String path, String subject) {
        record(key, value, path, subject);
    }

    public void recordUsage(String event, Map<String, Object> values, String path, String subject) {
        record(event, values, path, subject);
    }
}
