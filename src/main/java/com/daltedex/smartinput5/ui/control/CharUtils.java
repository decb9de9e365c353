/*
 * Classifies one UTF-16 char by the Unicode block it falls in: true for the listed East Asian and
 * full-width blocks, false for every other block.
 */
package com.daltedex.smartinput5.ui.control;

/** Character classes. */
public class CharUtils {
    /** CJK ideographs, kana, hangul and full-width forms: the characters that take a wide cell. */
    public static boolean isWideChar(char c) {
        // A supplementary character arrives here as a surrogate half, whose block matches none of
        // those below, so it gives false.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HIRAGANA
                || block == Character.UnicodeBlock.KATAKANA
                || block == Character.UnicodeBlock.BOPOMOFO
                || block == Character.UnicodeBlock.HANGUL_SYLLABLES
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }
}
