package com.daltedex.smartinput5.func;

import android.content.Context;
import android.content.SharedPreferences;

/** Totals of the user's typing, kept in the "typing_statistics" preferences file. */
public class TypingStatistics {
    private final SharedPreferences prefs;

    TypingStatistics(Context context) {
        prefs = context.getSharedPreferences("typing_statistics", Context.MODE_PRIVATE);
    }

    /** Typos the keyboard corrected. */
    public long getTypoCorrected() {
        return prefs.getLong("typo_corrected", 0L);
    }

    /** Keystrokes saved by predictions and completions. */
    public long getStrokesSaved() {
        return prefs.getLong("strokes_saved", 0L);
    }

    /** Characters typed in all. */
    public long getTotalInput() {
        return prefs.getLong("total_input", 0L);
    }
}
