package com.daltedex.touchpal.ai.emoji;

/**
 * Maps a keyword to the emoji strings offered for it, as the other language tables do. The
 * table's rows are not part of this project yet, so it matches nothing.
 */
public enum EmojiDataTamil {
    ;
    private String key;
    private String[] values;
    private String[] nougatValues;

    EmojiDataTamil(String key, String[] values, String[] nougatValues) {
        this.key = key;
        this.values = values;
        this.nougatValues = nougatValues;
    }

    public String getKey() {
        return this.key;
    }

    public String[] getValues() {
        return this.values;
    }

    public String[] getNougatValues() {
        return this.nougatValues;
    }
}
