/*
 * Builds a complete soft keyboard layout inside one constructor by filling the string fields of
 * KeyboardSchema, RowSchema and KeySchema objects. Each key is created and configured, then
 * gathered into its row's keys array in left-to-right order, and the rows are gathered into mRows
 * from top to bottom, so array order is display order. The three upper rows each have eleven key
 * slots and are flagged as split rows, each with a zero-width placeholder in the middle. The
 * bottom row holds seven function and punctuation keys. Keyboard-wide defaults such as key width
 * and key height are assigned last.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;

public class T_tamil_soft_full_international extends KeyboardSchema {
    /**
     * Every value is stored as a string, including booleans, percentages and resource references,
     * so the compiler checks none of them. A mistyped resource name or flag is not caught in this
     * class.
     */
    public T_tamil_soft_full_international() {
        height = "fraction/keyboard_height";
        slipThreshold = "60%p";
        hasDictSwitcher = "true";
        // Each of the three upper rows sets splitRow and the same split_block_width resource. The
        // bottom row sets neither, so only these rows carry split settings alongside the
        // keyboard-level canSplit flag.
        RowSchema row1 = new RowSchema();
        row1.splitRow = "true";
        row1.splitWidth = "@fraction/split_block_width";
        KeySchema key1_1 = new KeySchema();
        key1_1.keyName = "sk_1_1";
        key1_1.mainTitleRef = "ஹ";
        key1_1.keyEdgeFlags = "left";
        // Only the leftmost key of rows 1 and 2 carries a horizontalGap. The keyboard default is
        // 0px, so these rows get an offset before their first key and none between keys.
        key1_1.horizontalGap = "@fraction/twelve_key_horizontal_gap";
        key1_1.keyType = "Key";
        KeySchema key1_2 = new KeySchema();
        key1_2.keyName = "sk_1_2";
        key1_2.mainTitleRef = "ஹ";
        key1_2.keyType = "Key";
        KeySchema key1_3 = new KeySchema();
        key1_3.keyName = "sk_1_3";
        key1_3.mainTitleRef = "ஹ";
        key1_3.keyType = "Key";
        KeySchema key1_4 = new KeySchema();
        key1_4.keyName = "sk_1_4";
        key1_4.mainTitleRef = "ஹ";
        key1_4.keyType = "Key";
        KeySchema key1_5 = new KeySchema();
        key1_5.keyName = "sk_1_5";
        key1_5.mainTitleRef = "ஹ";
        key1_5.keyType = "Key";
        KeySchema key1_6 = new KeySchema();
        key1_6.keyName = "sk_1_6";
        key1_6.mainTitleRef = "ஹ";
        key1_6.keyType = "Key";
        // This placeholder has a place background, ignores the curve and shows no preview popup.
        // At 0%p wide it adds nothing to the row's width. It sits between the sixth and seventh
        // keys, so row 1 has six keys on its left and five on its right. The keyName sk_place is
        // shared with the placeholders in every other split row.
        KeySchema place1 = new KeySchema();
        place1.keyName = "sk_place";
        place1.backgroundType = "place";
        place1.ignoreCurve = "true";
        place1.supportPreviewPopup = "false";
        place1.keyWidth = "0%p";
        place1.keyType = "Key";
        KeySchema key1_7 = new KeySchema();
        key1_7.keyName = "sk_1_7";
        key1_7.mainTitleRef = "ஹ";
        key1_7.keyType = "Key";
        KeySchema key1_8 = new KeySchema();
        key1_8.keyName = "sk_1_8";
        key1_8.mainTitleRef = "ஹ";
        key1_8.keyType = "Key";
        KeySchema key1_9 = new KeySchema();
        key1_9.keyName = "sk_1_9";
        key1_9.mainTitleRef = "ஹ";
        key1_9.keyType = "Key";
        KeySchema key1_10 = new KeySchema();
        key1_10.keyName = "sk_1_10";
        key1_10.mainTitleRef = "ஹ";
        key1_10.keyType = "Key";
        KeySchema key1_11 = new KeySchema();
        key1_11.keyName = "sk_1_11";
        key1_11.mainTitleRef = "ஹ";
        // keyEdgeFlags marks key1_1 as the left end and this key as the right end. The keys
        // between them set no edge flag.
        key1_11.keyEdgeFlags = "right";
        key1_11.keyType = "Key";
        // There are 12 entries here but only 11 visible keys, because the zero-width placeholder
        // sits at index 6.
        row1.keys = new KeySchema[]{
                key1_1,
                key1_2,
                key1_3,
                key1_4,
                key1_5,
                key1_6,
                place1,
                key1_7,
                key1_8,
                key1_9,
                key1_10,
                key1_11
        };
        // Row 2 repeats row 1's structure: eleven keys, the placeholder at index 6, a leading gap
        // on the first key and edge flags on both ends.
        RowSchema row2 = new RowSchema();
        row2.splitRow = "true";
        row2.splitWidth = "@fraction/split_block_width";
        KeySchema key2_1 = new KeySchema();
        key2_1.keyName = "sk_2_1";
        key2_1.mainTitleRef = "ஹ";
        key2_1.keyEdgeFlags = "left";
        key2_1.horizontalGap = "@fraction/twelve_key_horizontal_gap";
        key2_1.keyType = "Key";
        KeySchema key2_2 = new KeySchema();
        key2_2.keyName = "sk_2_2";
        key2_2.mainTitleRef = "ஹ";
        key2_2.keyType = "Key";
        KeySchema key2_3 = new KeySchema();
        key2_3.keyName = "sk_2_3";
        key2_3.mainTitleRef = "ஹ";
        key2_3.keyType = "Key";
        KeySchema key2_4 = new KeySchema();
        key2_4.keyName = "sk_2_4";
        key2_4.mainTitleRef = "ஹ";
        key2_4.keyType = "Key";
        KeySchema key2_5 = new KeySchema();
        key2_5.keyName = "sk_2_5";
        key2_5.mainTitleRef = "ஹ";
        key2_5.keyType = "Key";
        KeySchema key2_6 = new KeySchema();
        key2_6.keyName = "sk_2_6";
        key2_6.mainTitleRef = "ஹ";
        key2_6.keyType = "Key";
        KeySchema place2 = new KeySchema();
        place2.keyName = "sk_place";
        place2.backgroundType = "place";
        place2.ignoreCurve = "true";
        place2.supportPreviewPopup = "false";
        place2.keyWidth = "0%p";
        place2.keyType = "Key";
        KeySchema key2_7 = new KeySchema();
        key2_7.keyName = "sk_2_7";
        key2_7.mainTitleRef = "ஹ";
        key2_7.keyType = "Key";
        KeySchema key2_8 = new KeySchema();
        key2_8.keyName = "sk_2_8";
        key2_8.mainTitleRef = "ஹ";
        key2_8.keyType = "Key";
        KeySchema key2_9 = new KeySchema();
        key2_9.keyName = "sk_2_9";
        key2_9.mainTitleRef = "ஹ";
        key2_9.keyType = "Key";
        KeySchema key2_10 = new KeySchema();
        key2_10.keyName = "sk_2_10";
        key2_10.mainTitleRef = "ஹ";
        key2_10.keyType = "Key";
        KeySchema key2_11 = new KeySchema();
        key2_11.keyName = "sk_2_11";
        key2_11.mainTitleRef = "ஹ";
        key2_11.keyEdgeFlags = "right";
        key2_11.keyType = "Key";
        row2.keys = new KeySchema[]{
                key2_1,
                key2_2,
                key2_3,
                key2_4,
                key2_5,
                key2_6,
                place2,
                key2_7,
                key2_8,
                key2_9,
                key2_10,
                key2_11
        };
        RowSchema row3 = new RowSchema();
        row3.splitRow = "true";
        row3.splitWidth = "@fraction/split_block_width";
        // Shift sets its own width of 9.09%p, about one eleventh of the row (11 × 9.09 = 99.99).
        // Backspace uses the same width, so with nine letter keys between them row 3 also has
        // eleven slots. Its horizontalGap comes from a different resource than the one used on
        // rows 1 and 2.
        KeySchema shiftKey = new KeySchema();
        shiftKey.keyName = "sk_sft";
        shiftKey.backgroundType = "fun_highlight";
        shiftKey.triType = "hindishift";
        shiftKey.keyIcon = "drawable/key_fore_shift";
        shiftKey.keyEdgeFlags = "left";
        shiftKey.keyWidth = "9.09%p";
        shiftKey.horizontalGap = "@fraction/twelve_shift_third_horizontal_gap";
        shiftKey.keyType = "Key";
        KeySchema key3_1 = new KeySchema();
        key3_1.keyName = "sk_3_1";
        key3_1.mainTitleRef = "\u0bcc";
        // Only key3_1 and key3_8 override the keyboard-wide altTextSize, and both use the same
        // dimension resource. The other keys in this row keep the default set at the end of the
        // constructor.
        key3_1.altTextSize = "@dimen/khmer_keyboard_alt_text_size";
        key3_1.keyType = "Key";
        KeySchema key3_2 = new KeySchema();
        key3_2.keyName = "sk_3_2";
        key3_2.mainTitleRef = "\u0bcc";
        key3_2.keyType = "Key";
        KeySchema key3_3 = new KeySchema();
        key3_3.keyName = "sk_3_3";
        key3_3.mainTitleRef = "\u0bcc";
        key3_3.keyType = "Key";
        KeySchema key3_4 = new KeySchema();
        key3_4.keyName = "sk_3_4";
        key3_4.mainTitleRef = "ஹ";
        key3_4.keyType = "Key";
        // Here the placeholder follows shift and four letter keys, at index 5. That leaves five
        // entries on the left and six on the right (five letter keys plus backspace), the reverse
        // of the six-and-five split in rows 1 and 2.
        KeySchema place3 = new KeySchema();
        place3.keyName = "sk_place";
        place3.backgroundType = "place";
        place3.ignoreCurve = "true";
        place3.supportPreviewPopup = "false";
        place3.keyWidth = "0%p";
        place3.keyType = "Key";
        KeySchema key3_5 = new KeySchema();
        key3_5.keyName = "sk_3_5";
        key3_5.mainTitleRef = "ஹ";
        key3_5.keyType = "Key";
        KeySchema key3_6 = new KeySchema();
        key3_6.keyName = "sk_3_6";
        key3_6.mainTitleRef = "ஹ";
        key3_6.keyType = "Key";
        KeySchema key3_7 = new KeySchema();
        key3_7.keyName = "sk_3_7";
        key3_7.mainTitleRef = "ஹ";
        key3_7.keyType = "Key";
        KeySchema key3_8 = new KeySchema();
        key3_8.keyName = "sk_3_8";
        key3_8.mainTitleRef = "ஹ";
        key3_8.altTextSize = "@dimen/khmer_keyboard_alt_text_size";
        key3_8.keyType = "Key";
        KeySchema key3_9 = new KeySchema();
        key3_9.keyName = "sk_3_9";
        key3_9.mainTitleRef = "ஹ";
        key3_9.keyType = "Key";
        // Backspace is told apart from ordinary keys by keyType BackSpaceKey. In this layout,
        // ignoreStroke is set only here and on the space key.
        KeySchema backspaceKey = new KeySchema();
        backspaceKey.keyName = "sk_bk";
        backspaceKey.backgroundType = "fun";
        backspaceKey.ignoreCurve = "true";
        backspaceKey.ignoreStroke = "true";
        backspaceKey.keyIcon = "drawable/key_fore_backspace";
        backspaceKey.keyEdgeFlags = "right";
        backspaceKey.keyWidth = "9.09%p";
        backspaceKey.keyType = "BackSpaceKey";
        row3.keys = new KeySchema[]{
                shiftKey,
                key3_1,
                key3_2,
                key3_3,
                key3_4,
                place3,
                key3_5,
                key3_6,
                key3_7,
                key3_8,
                key3_9,
                backspaceKey
        };
        // The bottom row is marked with rowEdgeFlags bottom and has no splitRow, splitWidth or
        // placeholder. Every key in it sets its own width from a fraction resource instead of
        // using the keyboard default.
        RowSchema bottomRow = new RowSchema();
        bottomRow.rowEdgeFlags = "bottom";
        KeySchema symbolKey = new KeySchema();
        symbolKey.keyName = "sk_sym";
        symbolKey.backgroundType = "fun";
        symbolKey.ignoreCurve = "true";
        symbolKey.keyEdgeFlags = "left";
        symbolKey.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
        symbolKey.keyWidth = "@fraction/bottom_key_width_2";
        symbolKey.keyType = "Key";
        KeySchema languageKey = new KeySchema();
        languageKey.keyName = "sk_lng";
        languageKey.backgroundType = "fun";
        languageKey.triType = "opt_curve";
        languageKey.foregroundType = "fitCenter";
        languageKey.ignoreCurve = "true";
        languageKey.hasLongPressIcon = "true";
        languageKey.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
        languageKey.keyWidth = "@fraction/bottom_key_width_1";
        // The language key is the only bottom-row key with hasLongPressIcon and a triType. Its
        // keyType, LanguageKey, sets it apart from the plain Key entries.
        languageKey.keyType = "LanguageKey";
        KeySchema smileyKey = new KeySchema();
        smileyKey.keyName = "sk_smiley_open";
        smileyKey.backgroundType = "fun";
        smileyKey.ignoreCurve = "true";
        smileyKey.keyIcon = "@drawable/key_fore_sym_emo";
        smileyKey.keyWidth = "@fraction/bottom_key_width_1";
        smileyKey.keyType = "Key";
        // Comma and space are the two keys with binType dict. The comma gives mainTextX and
        // mainTextY as percentages, 50%p and 75%p, and disables the preview popup, as the dot key
        // does.
        KeySchema commaKey = new KeySchema();
        commaKey.mainTextX = "50%p";
        commaKey.mainTextY = "75%p";
        commaKey.keyName = "Comma";
        commaKey.binType = "dict";
        commaKey.foregroundType = "fitCenter";
        commaKey.ignoreCurve = "true";
        commaKey.supportPreviewPopup = "false";
        commaKey.mainOnlyTextSize = "@dimen/button_textsize";
        commaKey.keyWidth = "@fraction/bottom_key_width_7";
        commaKey.keyType = "CommaKey";
        KeySchema spaceKey = new KeySchema();
        spaceKey.keyName = "sk_sp";
        spaceKey.binType = "dict";
        spaceKey.foregroundType = "fitCenter";
        spaceKey.ignoreCurve = "true";
        spaceKey.ignoreStroke = "true";
        spaceKey.keyIcon = "@drawable/key_sp_normal";
        spaceKey.iconPreview = "@drawable/key_preview_space";
        spaceKey.keyWidth = "@fraction/bottom_key_width_space_emoji_small";
        // The space key sets altTextInCorner to a literal "true", while the keyboard-wide value at
        // the end of the constructor is a bool resource reference.
        spaceKey.altTextInCorner = "true";
        spaceKey.keyType = "SpaceKey";
        KeySchema dotKey = new KeySchema();
        // The dot key positions its alt text through altTextX, altTextY and the two alignment
        // fields. It reuses the same curve_keyboard_alt_text_y dimension that the keyboard-wide
        // altTextY refers to.
        dotKey.altTextX = "0dip";
        dotKey.altTextXAlign = "center";
        dotKey.altTextYAlign = "top";
        dotKey.altTextY = "@dimen/curve_keyboard_alt_text_y";
        dotKey.keyName = "Dot";
        dotKey.ignoreCurve = "true";
        dotKey.supportPreviewPopup = "false";
        dotKey.keyWidth = "@fraction/bottom_key_width_1";
        dotKey.keyType = "Key";
        KeySchema enterKey = new KeySchema();
        // Enter is the only key in the layout with an explicit keyX. All other keys give only a
        // width.
        enterKey.keyX = "@fraction/bottom_key_width_2_minus";
        enterKey.keyName = "sk_ent";
        enterKey.backgroundType = "fun";
        enterKey.ignoreCurve = "true";
        enterKey.keyIcon = "@drawable/key_fore_enter";
        enterKey.keyEdgeFlags = "right";
        enterKey.mainOnlyTextSize = "@dimen/button_textsize";
        enterKey.keyWidth = "@fraction/bottom_key_width_2";
        enterKey.keyType = "EnterKey";
        // Seven entries in left-to-right order: symbol, language, smiley, comma, space, dot and
        // enter. The left and right edge flags sit on the first and last of these.
        bottomRow.keys = new KeySchema[]{
                symbolKey,
                languageKey,
                smileyKey,
                commaKey,
                spaceKey,
                dotKey,
                enterKey
        };
        // mRows is inherited from KeyboardSchema. Rows are listed top to bottom, with bottomRow
        // last to match its bottom edge flag.
        mRows = new RowSchema[]{
                row1,
                row2,
                row3,
                bottomRow
        };
        canSplit = "true";
        // numKeyboardSchemaId names another schema by a plain string id, so renaming that schema
        // requires changing this string as well.
        numKeyboardSchemaId = "soft_full_keyboard_sub_schema";
        verticalGap = "0px";
        slideThreshold = "fraction/key_slide_threshold";
        altTextY = "@dimen/curve_keyboard_alt_text_y";
        altTextSize = "@dimen/keyboard_alt_text_size_small";
        // This default width applies to every key that leaves keyWidth unset, which covers all
        // letter keys. Shift, backspace and the bottom-row keys set their own widths.
        keyWidth = "@fraction/eleven_key_width";
        // No row sets its own keyHeight, so all four rows share this value: 4 × 25%p = 100%p.
        keyHeight = "25%p";
        horizontalGap = "0px";
        altTextInCorner = "bool/full_keyboard_text_layout_in_corner";
    }
}
