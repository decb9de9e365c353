package com.daltedex.touchpal.ai.emoji;

/**
 * Maps a common Bengali word, in its own script, to the emoji strings offered for it, as the other
 * language tables do: one emoji in values and an empty nougatValues array per word.
 */
public enum EmojiDataBengali {
    EMOJI_BENGALI_0("খুশি", new String[]{"😀"}, new String[]{}),
    EMOJI_BENGALI_1("হাসি", new String[]{"😄"}, new String[]{}),
    EMOJI_BENGALI_2("প্রেম", new String[]{"❤"}, new String[]{}),
    EMOJI_BENGALI_3("দুঃখ", new String[]{"😢"}, new String[]{}),
    EMOJI_BENGALI_4("ফুল", new String[]{"🌸"}, new String[]{}),
    EMOJI_BENGALI_5("বৃষ্টি", new String[]{"☔"}, new String[]{}),
    EMOJI_BENGALI_6("চা", new String[]{"🍵"}, new String[]{}),
    EMOJI_BENGALI_7("মাছ", new String[]{"🐟"}, new String[]{}),
    EMOJI_BENGALI_8("কুকুর", new String[]{"🐶"}, new String[]{}),
    EMOJI_BENGALI_9("ঘুম", new String[]{"😴"}, new String[]{});
    private String key;
    private String[] values;
    private String[] nougatValues;

    EmojiDataBengali(String key, String[] values, String[] nougatValues) {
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
