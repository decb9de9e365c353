package com.daltedex.touchpal.ai.emoji;

/**
 * Maps a common Tamil word, in its own script, to the emoji strings offered for it, as the other
 * language tables do: one emoji in values and an empty nougatValues array per word.
 * The Tamil branch offers this table's match after that of EmojiDataTamil.
 */
public enum EmojiDataTamilP2 {
    EMOJI_TAMIL_P2_0("சாப்பாடு", new String[]{"🍛"}, new String[]{}),
    EMOJI_TAMIL_P2_1("தண்ணீர்", new String[]{"💧"}, new String[]{}),
    EMOJI_TAMIL_P2_2("பூனை", new String[]{"🐱"}, new String[]{}),
    EMOJI_TAMIL_P2_3("தூக்கம்", new String[]{"😴"}, new String[]{}),
    EMOJI_TAMIL_P2_4("சூரியன்", new String[]{"☀"}, new String[]{}),
    EMOJI_TAMIL_P2_5("நிலா", new String[]{"🌙"}, new String[]{}),
    EMOJI_TAMIL_P2_6("முத்தம்", new String[]{"😘"}, new String[]{}),
    EMOJI_TAMIL_P2_7("அழுகை", new String[]{"😢"}, new String[]{});
    private String key;
    private String[] values;
    private String[] nougatValues;

    EmojiDataTamilP2(String key, String[] values, String[] nougatValues) {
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
