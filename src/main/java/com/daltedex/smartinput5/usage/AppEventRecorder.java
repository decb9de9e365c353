/*
 * Keeps per-event counts in memory and adds each recordEvent count to the event's running total.
 * flush writes every total to the usage recorder under "/APP_EVENT/" and then empties the map.
 * Both methods hold the same lock, so no count can land between the writes and the clear.
 */
package com.daltedex.smartinput5.usage;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/** Counts app events (such as entering the store) and records the counts when flushed. */
public class AppEventRecorder {
    private static AppEventRecorder sInstance;
    private final Context context;
    /**
     * Insertion-ordered, so flush writes events in the order they were first recorded.
     */
    private final Map<String, Integer> counts = new LinkedHashMap<>();

    private AppEventRecorder(Context context) {
        this.context = context;
    }

    public static synchronized AppEventRecorder getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept, so the long-lived instance holds no activity.
            sInstance = new AppEventRecorder(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized void recordEvent(String event, int count) {
        Integer before = counts.get(event);
        // Recording "store" with 1 and then with 2 leaves a total of 3.
        counts.put(event, (before == null ? 0 : before) + count);
    }

    public synchronized void flush() {
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            UsageRecorder.getInstance(context).record(entry.getKey(), entry.getValue(), "/APP_EVENT/");
        }
        counts.clear();
    }
}
