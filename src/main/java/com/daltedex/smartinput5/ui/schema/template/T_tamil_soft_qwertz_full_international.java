/*
 * Builds a complete soft keyboard layout inside one constructor by filling the string fields of
 * KeyboardSchema, RowSchema and KeySchema objects. There are four letter rows of nine visible keys
 * each, the fourth ending in backspace, followed by a seven-key bottom row. Each letter row is
 * flagged as a split row and holds a zero-width placeholder after its fifth key. Keys are gathered
 * into each row's keys array left to right and rows into mRows top to bottom, so array order is
 * display order. Keyboard-wide width and height defaults are assigned last, and the bottom row
 * overrides the height.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;

public class T_tamil_soft_qwertz_full_international extends KeyboardSchema {
    /**
     * Every value is stored as a string, including booleans, percentages and resource references,
     * so the compiler checks none of them. A mistyped resource name or flag is not caught in this
     * class.
     */
    public T_tamil_soft_qwertz_full_international() {
        height = "fraction/keyboard_height";
        slipThreshold = "60%p";
        hasDictSwitcher = "true";
        // All four letter rows set splitRow and the same split_block_width resource. The bottom
        // row sets neither, so only these rows carry split settings alongside the keyboard-level
        // canSplit flag.
        RowSchema row1 = new RowSchema();
        row1.splitRow = "true";
        row1.splitWidth = "@fraction/split_block_width";
        KeySchema key1_1 = new KeySchema();
        // In each of the four letter rows, the first three keys set foreTextColorType to
        // highlight, twelve keys in all. Every other key leaves it unset.
        key1_1.foreTextColorType = "highlight";
        key1_1.keyName = "sk_1_1";
        key1_1.mainTitleRef = "ஹ";
        // No key in this layout sets horizontalGap, and the keyboard default is 0px, so keys sit
        // edge to edge. Only the left and right edge flags mark the row ends.
        key1_1.keyEdgeFlags = "left";
        key1_1.keyType = "Key";
        KeySchema key1_2 = new KeySchema();
        key1_2.foreTextColorType = "highlight";
        key1_2.keyName = "sk_1_2";
        key1_2.mainTitleRef = "ஹ";
        key1_2.keyType = "Key";
        KeySchema key1_3 = new KeySchema();
        key1_3.foreTextColorType = "highlight";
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
        // This placeholder has a place background, ignores the curve and shows no preview popup.
        // At 0%p wide it adds nothing to the row's width. It follows the fifth key, so the row has
        // five keys on its left and four on its right. The same keyName sk_place appears in every
        // letter row.
        KeySchema place1 = new KeySchema();
        place1.keyName = "sk_place";
        place1.backgroundType = "place";
        place1.ignoreCurve = "true";
        place1.supportPreviewPopup = "false";
        place1.keyWidth = "0%p";
        place1.keyType = "Key";
        KeySchema key1_6 = new KeySchema();
        key1_6.keyName = "sk_1_6";
        key1_6.mainTitleRef = "ஹ";
        key1_6.keyType = "Key";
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
        key1_9.keyEdgeFlags = "right";
        key1_9.keyType = "Key";
        // There are ten entries but nine visible keys, with the placeholder at index 5. With the
        // 11.11%p default width, nine keys fill 99.99%p.
        row1.keys = new KeySchema[]{
                key1_1,
                key1_2,
                key1_3,
                key1_4,
                key1_5,
                place1,
                key1_6,
                key1_7,
                key1_8,
                key1_9
        };
        // Row 2 repeats row 1's structure: nine keys, highlighted text on the first three, the
        // placeholder at index 5, and edge flags on both ends.
        RowSchema row2 = new RowSchema();
        row2.splitRow = "true";
        row2.splitWidth = "@fraction/split_block_width";
        KeySchema key2_1 = new KeySchema();
        key2_1.foreTextColorType = "highlight";
        key2_1.keyName = "sk_2_1";
        key2_1.mainTitleRef = "ஹ";
        key2_1.keyEdgeFlags = "left";
        key2_1.keyType = "Key";
        KeySchema key2_2 = new KeySchema();
        key2_2.foreTextColorType = "highlight";
        key2_2.keyName = "sk_2_2";
        key2_2.mainTitleRef = "ஹ";
        key2_2.keyType = "Key";
        KeySchema key2_3 = new KeySchema();
        key2_3.foreTextColorType = "highlight";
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
        KeySchema place2 = new KeySchema();
        place2.keyName = "sk_place";
        place2.backgroundType = "place";
        place2.ignoreCurve = "true";
        place2.supportPreviewPopup = "false";
        place2.keyWidth = "0%p";
        place2.keyType = "Key";
        KeySchema key2_6 = new KeySchema();
        key2_6.keyName = "sk_2_6";
        key2_6.mainTitleRef = "ஹ";
        key2_6.keyType = "Key";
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
        key2_9.keyEdgeFlags = "right";
        key2_9.keyType = "Key";
        row2.keys = new KeySchema[]{
                key2_1,
                key2_2,
                key2_3,
                key2_4,
                key2_5,
                place2,
                key2_6,
                key2_7,
                key2_8,
                key2_9
        };
        // Row 3 has the same shape as rows 1 and 2, with the placeholder again at index 5.
        RowSchema row3 = new RowSchema();
        row3.splitRow = "true";
        row3.splitWidth = "@fraction/split_block_width";
        KeySchema key3_1 = new KeySchema();
        key3_1.foreTextColorType = "highlight";
        key3_1.keyName = "sk_3_1";
        key3_1.mainTitleRef = "ஹ";
        key3_1.keyEdgeFlags = "left";
        key3_1.keyType = "Key";
        KeySchema key3_2 = new KeySchema();
        key3_2.foreTextColorType = "highlight";
        key3_2.keyName = "sk_3_2";
        key3_2.mainTitleRef = "ஹ";
        key3_2.keyType = "Key";
        KeySchema key3_3 = new KeySchema();
        key3_3.foreTextColorType = "highlight";
        key3_3.keyName = "sk_3_3";
        key3_3.mainTitleRef = "ஹ";
        key3_3.keyType = "Key";
        KeySchema key3_4 = new KeySchema();
        key3_4.keyName = "sk_3_4";
        key3_4.mainTitleRef = "ஹ";
        key3_4.keyType = "Key";
        KeySchema key3_5 = new KeySchema();
        key3_5.keyName = "sk_3_5";
        key3_5.mainTitleRef = "ஹ";
        key3_5.keyType = "Key";
        KeySchema place3 = new KeySchema();
        place3.keyName = "sk_place";
        place3.backgroundType = "place";
        place3.ignoreCurve = "true";
        place3.supportPreviewPopup = "false";
        place3.keyWidth = "0%p";
        place3.keyType = "Key";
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
        key3_8.keyType = "Key";
        KeySchema key3_9 = new KeySchema();
        key3_9.keyName = "sk_3_9";
        key3_9.mainTitleRef = "ஹ";
        key3_9.keyEdgeFlags = "right";
        key3_9.keyType = "Key";
        row3.keys = new KeySchema[]{
                key3_1,
                key3_2,
                key3_3,
                key3_4,
                key3_5,
                place3,
                key3_6,
                key3_7,
                key3_8,
                key3_9
        };
        // Row 4 keeps the five-and-four split, but its right half is three letter keys plus
        // backspace, so it has eight letter keys in all.
        RowSchema row4 = new RowSchema();
        row4.splitRow = "true";
        row4.splitWidth = "@fraction/split_block_width";
        KeySchema key4_1 = new KeySchema();
        key4_1.foreTextColorType = "highlight";
        key4_1.keyName = "sk_4_1";
        key4_1.mainTitleRef = "ஹ";
        key4_1.keyEdgeFlags = "left";
        key4_1.keyType = "Key";
        KeySchema key4_2 = new KeySchema();
        key4_2.foreTextColorType = "highlight";
        key4_2.keyName = "sk_4_2";
        key4_2.mainTitleRef = "ஹ";
        key4_2.keyType = "Key";
        KeySchema key4_3 = new KeySchema();
        key4_3.foreTextColorType = "highlight";
        key4_3.keyName = "sk_4_3";
        key4_3.mainTitleRef = "ஹ";
        key4_3.keyType = "Key";
        KeySchema key4_4 = new KeySchema();
        key4_4.keyName = "sk_4_4";
        key4_4.mainTitleRef = "ஹ";
        key4_4.keyType = "Key";
        KeySchema key4_5 = new KeySchema();
        key4_5.keyName = "sk_4_5";
        key4_5.mainTitleRef = "ஹ";
        key4_5.keyType = "Key";
        KeySchema place4 = new KeySchema();
        place4.keyName = "sk_place";
        place4.backgroundType = "place";
        place4.ignoreCurve = "true";
        place4.supportPreviewPopup = "false";
        place4.keyWidth = "0%p";
        place4.keyType = "Key";
        KeySchema key4_6 = new KeySchema();
        key4_6.keyName = "sk_4_6";
        key4_6.mainTitleRef = "ஹ";
        key4_6.keyType = "Key";
        KeySchema key4_7 = new KeySchema();
        key4_7.keyName = "sk_4_7";
        key4_7.mainTitleRef = "ஹ";
        key4_7.keyType = "Key";
        KeySchema key4_8 = new KeySchema();
        key4_8.keyName = "sk_4_8";
        key4_8.mainTitleRef = "ஹ";
        key4_8.keyType = "Key";
        // Backspace leaves keyWidth unset, so it falls under the keyboard default of 11.11%p like
        // the letter keys, rather than having a width of its own. Its keyType, BackSpaceKey, is
        // what sets it apart from ordinary keys.
        KeySchema backspaceKey = new KeySchema();
        backspaceKey.keyName = "sk_bk";
        backspaceKey.backgroundType = "fun";
        backspaceKey.ignoreCurve = "true";
        backspaceKey.ignoreStroke = "true";
        backspaceKey.keyIcon = "drawable/key_fore_backspace";
        backspaceKey.keyEdgeFlags = "right";
        backspaceKey.keyType = "BackSpaceKey";
        // The placeholder is at index 5 here too, so backspace ends up as the last of the four
        // entries on the right.
        row4.keys = new KeySchema[]{
                key4_1,
                key4_2,
                key4_3,
                key4_4,
                key4_5,
                place4,
                key4_6,
                key4_7,
                key4_8,
                backspaceKey
        };
        // The bottom row is marked with rowEdgeFlags bottom and has no split settings or
        // placeholder. Every key in it sets its own width from a fraction resource.
        RowSchema bottomRow = new RowSchema();
        bottomRow.rowEdgeFlags = "bottom";
        KeySchema symbolKey = new KeySchema();
        symbolKey.keyName = "sk_sym";
        symbolKey.backgroundType = "fun";
        symbolKey.ignoreCurve = "true";
        symbolKey.keyEdgeFlags = "left";
        symbolKey.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
        symbolKey.keyWidth = "@fraction/bottom_key_width_1";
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
        KeySchema commaKey = new KeySchema();
        commaKey.mainTextX = "50%p";
        commaKey.mainTextY = "75%p";
        commaKey.keyName = "Comma";
        commaKey.binType = "dict";
        // The comma key aligns its foreground with fitEnd, while the language and space keys use
        // fitCenter. It also disables the preview popup, as the dot key does, and shares binType
        // dict with the space key.
        commaKey.foregroundType = "fitEnd";
        commaKey.ignoreCurve = "true";
        commaKey.supportPreviewPopup = "false";
        commaKey.mainOnlyTextSize = "@dimen/button_textsize";
        commaKey.keyWidth = "@fraction/bottom_key_width_1";
        commaKey.keyType = "CommaKey";
        KeySchema spaceKey = new KeySchema();
        spaceKey.keyName = "sk_sp";
        spaceKey.binType = "dict";
        spaceKey.foregroundType = "fitCenter";
        spaceKey.ignoreCurve = "true";
        spaceKey.ignoreStroke = "true";
        spaceKey.keyIcon = "@drawable/key_sp_normal";
        spaceKey.iconPreview = "@drawable/key_preview_space";
        // The space key takes the bottom_key_width_4 fraction and sets altTextInCorner to "true".
        // No keyboard-wide altTextInCorner is assigned in this class.
        spaceKey.keyWidth = "@fraction/bottom_key_width_4";
        spaceKey.altTextInCorner = "true";
        spaceKey.keyType = "SpaceKey";
        KeySchema dotKey = new KeySchema();
        // The dot key positions its alt text through altTextX, altTextY and the two alignment
        // fields. No keyboard-wide altTextY is assigned in this class, so this dimension is set
        // only here.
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
        // Enter is the only key with an explicit keyX. Its width comes from bottom_key_width_6,
        // and the other bottom keys use bottom_key_width_1 or bottom_key_width_4.
        enterKey.keyX = "@fraction/bottom_key_width_2_minus";
        enterKey.keyName = "sk_ent";
        enterKey.backgroundType = "fun";
        enterKey.ignoreCurve = "true";
        enterKey.keyIcon = "@drawable/key_fore_enter";
        enterKey.keyEdgeFlags = "right";
        enterKey.mainOnlyTextSize = "@dimen/button_textsize";
        enterKey.keyWidth = "@fraction/bottom_key_width_6";
        enterKey.keyType = "EnterKey";
        // Seven entries in left-to-right order, with the left and right edge flags on the first
        // and last.
        bottomRow.keys = new KeySchema[]{
                symbolKey,
                languageKey,
                smileyKey,
                commaKey,
                spaceKey,
                dotKey,
                enterKey
        };
        // The bottom row overrides the 19%p default height. Four letter rows at 19%p plus this row
        // give 4 × 19 + 24 = 100%p, so changing either value means adjusting the other to keep
        // that total.
        bottomRow.keyHeight = "24%p";
        // mRows is inherited from KeyboardSchema. Rows are listed top to bottom, with bottomRow
        // last to match its bottom edge flag.
        mRows = new RowSchema[]{
                row1,
                row2,
                row3,
                row4,
                bottomRow
        };
        canSplit = "true";
        // numKeyboardSchemaId names another schema by a plain string id, so renaming that schema
        // requires changing this string as well.
        numKeyboardSchemaId = "soft_full_keyboard_sub_schema";
        verticalGap = "0px";
        slideThreshold = "fraction/key_slide_threshold";
        // This default width applies to every key that leaves keyWidth unset: all letter keys and
        // backspace. 11.11%p is about one ninth, and 9 × 11.11 = 99.99.
        keyWidth = "11.11%p";
        // This height is the default for the four letter rows. The bottom row replaces it with
        // 24%p.
        keyHeight = "19%p";
        horizontalGap = "0px";
    }
}
