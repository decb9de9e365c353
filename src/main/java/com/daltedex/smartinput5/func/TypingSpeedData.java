package com.daltedex.smartinput5.func;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typing speed per day and source: characters committed and milliseconds spent, kept in the
 * "typing_speed" preferences file as "commit_<source>_<day>" and "time_<source>_<day>"
 * (day 0 is today, 1 yesterday, ...).
 */
public class TypingSpeedData {
    private static final long DAY_MS = 86400000L;
    private final SharedPreferences prefs;

    TypingSpeedData(Context context) {
        prefs = context.getSharedPreferences("typing_speed", Context.MODE_PRIVATE);
    }

    /** The day's record for the source, or null when none was kept. */
    public Meta getMeta(String source, int daysAgo) {
        long day = System.currentTimeMillis() / DAY_MS - daysAgo;
        String suffix = source + "_" + day;
        if (!prefs.contains("commit_" + suffix)) {
            return null;
        }
        Meta meta = new Meta();
        meta.commit = prefs.getInt("commit_" + suffix, 0);
        meta.time = prefs.getInt("time_" + suffix, 0);
        return meta;
    }

    /** Characters per minute. */
    public static int getSpeed(int commit, int timeMs) {
        return (int) (commit * 60000L / timeMs);
    }

    public static class Meta {
        public int commit;
        public int time;
    }
}
