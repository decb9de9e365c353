package com.daltedex.touchpal.ai.emoji;

/**
 * Maps a common Tamil word, in its own script, to the emoji strings offered for it, as the other
 * language tables do: one emoji in values and an empty nougatValues array per word.
 * The Tamil branch also offers the match of EmojiDataTamilP2 after this table's.
 */
public enum EmojiDataTamil {
    EMOJI_TAMIL_0("மகிழ்ச்சி", new String[]{"😀"}, new String[]{}),
    EMOJI_TAMIL_1("சிரிப்பு", new String[]{"😂"}, new String[]{}),
    EMOJI_TAMIL_2("காதல்", new String[]{"❤"}, new String[]{}),
    EMOJI_TAMIL_3("அன்பு", new String[]{"💕"}, new String[]{}),
    EMOJI_TAMIL_4("பூ", new String[]{"🌸"}, new String[]{}),
    EMOJI_TAMIL_5("மழை", new String[]{"☔"}, new String[]{}),
    EMOJI_TAMIL_6("வீடு", new String[]{"🏠"}, new String[]{}),
    EMOJI_TAMIL_7("நாய்", new String[]{"🐶"}, new String[]{});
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
