/*
 * Holds one emoji's id and its send count as a fixed pair; only code in this package builds one,
 * as EmojiStatsManager does while reading stored counts.
 */
package com.daltedex.smartinput5.func.smileypanel.emojistats;

/** How often one emoji was sent. */
public class EmojiStat {
    private final String id;
    private final int count;

    EmojiStat(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public int getCount() {
        return count;
    }
}
