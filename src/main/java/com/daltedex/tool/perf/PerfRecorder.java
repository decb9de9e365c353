/*
 * Times operations by kind. begin stores the current nanoTime in the calling thread's own map, and
 * end removes it and adds the elapsed time to a shared total under a lock. begin and end for a
 * kind must run on the same thread, and a second begin before end overwrites the first start.
 */
package com.daltedex.tool.perf;

import java.util.EnumMap;

/** Adds up the time spent in each kind of operation, from begin to end, per thread of the caller. */
public class PerfRecorder {
    private static final PerfRecorder sInstance = new PerfRecorder();

    /**
     * A per-thread start map, so threads timing the same kind at once don't overwrite each other's
     * starts.
     */
    private final ThreadLocal<EnumMap<PerfActionType, Long>> mStarts = new ThreadLocal<EnumMap<PerfActionType, Long>>() {
        @Override
        protected EnumMap<PerfActionType, Long> initialValue() {
            return new EnumMap<PerfActionType, Long>(PerfActionType.class);
        }
    };
    private final EnumMap<PerfActionType, Long> mTotals = new EnumMap<PerfActionType, Long>(PerfActionType.class);

    public static PerfRecorder getInstance() {
        return sInstance;
    }

    public void begin(PerfActionType type) {
        mStarts.get().put(type, System.nanoTime());
    }

    public void end(PerfActionType type) {
        Long start = mStarts.get().remove(type);
        // An end with no begin on this thread adds nothing.
        if (start != null) {
            synchronized (mTotals) {
                Long total = mTotals.get(type);
                // A begin at 1000 ns and an end at 4000 ns add 3000 to the kind's total.
                mTotals.put(type, (total == null ? 0L : total) + System.nanoTime() - start);
            }
        }
    }
}
