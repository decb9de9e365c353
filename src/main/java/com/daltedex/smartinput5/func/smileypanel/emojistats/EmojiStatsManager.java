/*
 * Reads per-category emoji send counts through one process-wide instance backed by a private
 * preferences file. getTopEmojis scans every stored entry, keeps those under the category's prefix
 * whose value is an Integer, and returns them as EmojiStat objects sorted by count.
 */
package com.daltedex.smartinput5.func.smileypanel.emojistats;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Counts of sent emojis per category, kept in the "emoji_stats" preferences file as
 * "<category>:<emoji id>" to count.
 */
public class EmojiStatsManager {
    private static EmojiStatsManager sInstance;
    private final SharedPreferences prefs;

    private EmojiStatsManager(Context context) {
        prefs = context.getSharedPreferences("emoji_stats", Context.MODE_PRIVATE);
    }

    public static synchronized EmojiStatsManager getInstance(Context context) {
        if (sInstance == null) {
            // Keeping the application context means the long-lived singleton never holds an
            // activity or service context.
            sInstance = new EmojiStatsManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /** The category's emojis, most sent first. */
    public ArrayList<EmojiStat> getTopEmojis(int categoryId) {
        ArrayList<EmojiStat> stats = new ArrayList<>();
        // The colon keeps categories apart: for category 1 the prefix is "1:", which does not
        // match a key such as "12:smile".
        String prefix = categoryId + ":";
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Entries stored as any type other than Integer are skipped rather than converted.
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof Integer) {
                stats.add(new EmojiStat(entry.getKey().substring(prefix.length()), (Integer) entry.getValue()));
            }
        }
        // Collections.sort is stable, so emojis with equal counts keep the order in which the
        // preferences map returned them.
        Collections.sort(stats, (a, b) -> b.getCount() - a.getCount());
        return stats;
    }
}
