/*
 * Declares a four-row soft keyboard layout as data, assigning every keyboard, row and key
 * attribute as a string inside a single constructor. Each row is created, given an exactly sized
 * KeySchema array filled index by index, and all rows are then stored in mRows from top to bottom
 * before keyboard-wide defaults are set. The first three rows are split rows, each with a
 * zero-width "sk_place" entry at index 5. The fourth row holds eight function and punctuation keys
 * and is not split. Resource references such as "@fraction/..." are stored unresolved.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;

/**
 * No fields or methods are declared beyond the constructor, so the schema's whole state comes from
 * the fields assigned there.
 */
public class T_zawgyi_soft_qwertz3_international extends KeyboardSchema {

    /**
     * Construction has no inputs and no branches, so every instance receives exactly the same
     * rows, keys and defaults.
     */
    public T_zawgyi_soft_qwertz3_international() {
        this.height = "@fraction/keyboard_height";
        this.slipThreshold = "60%p";

        // Each row follows the same steps: split settings, an exactly sized key array, then a
        // block that fills every slot.
        RowSchema row0 = new RowSchema();
        row0.splitRow = "true";
        row0.splitWidth = "@fraction/split_block_width";
        // Eleven slots hold ten named character keys plus the "sk_place" entry; a key added
        // without resizing throws ArrayIndexOutOfBoundsException, and a slot left unfilled stays
        // null.
        row0.keys = new KeySchema[11];
        { // row 0
            // The inner braces only group one key's assignments; each group starts with a new
            // KeySchema, so reusing the variable never makes two slots share an object.
            KeySchema key = new KeySchema(); {
                key.keyName = "sk_1_1";
                // Edge flags are set only on the first key ("left") and the last key ("right") of
                // a row.
                key.keyEdgeFlags = "left";
                key.keyType = "Key";
            } row0.keys[0] = key;
            key = new KeySchema(); {
                key.keyName = "sk_1_2";
                key.keyType = "Key";
            } row0.keys[1] = key;
            key = new KeySchema(); {
                key.keyName = "sk_1_3";
                key.keyType = "Key";
            } row0.keys[2] = key;
            key = new KeySchema(); {
                key.keyName = "sk_1_4";
                key.keyType = "Key";
            } row0.keys[3] = key;
            key = new KeySchema(); {
                key.keyName = "sk_1_5";
                key.keyType = "Key";
            } row0.keys[4] = key;
            // This "sk_place" entry sits at index 5, after the fifth character key, and repeats in
            // the next two rows as a separate instance each time.
            key = new KeySchema(); {
                key.keyName = "sk_place";
                key.backgroundType = "place";
                key.ignoreCurve = "true";
                key.supportPreviewPopup = "false";
                // A zero width means only the ten character keys count: 10 keys at the default
                // 10%p fill 100%p.
                key.keyWidth = "0%p";
                key.keyType = "Key";
            } row0.keys[5] = key;
            key = new KeySchema(); {
                key.keyName = "sk_1_6";
                key.keyType = "Key";
            } row0.keys[6] = key;
            key = new KeySchema(); {
                key.keyName = "sk_1_7";
                key.keyType = "Key";
            } row0.keys[7] = key;
            key = new KeySchema(); {
                key.keyName = "sk_1_8";
                key.keyType = "Key";
            } row0.keys[8] = key;
            key = new KeySchema(); {
                key.keyName = "sk_1_9";
                key.keyType = "Key";
            } row0.keys[9] = key;
            // The last slot, index 10, carries the "right" flag, which matches the array size of
            // 11.
            key = new KeySchema(); {
                key.keyName = "sk_1_10";
                key.keyEdgeFlags = "right";
                key.keyType = "Key";
            } row0.keys[10] = key;
        }

        RowSchema row1 = new RowSchema();
        row1.splitRow = "true";
        row1.splitWidth = "@fraction/split_block_width";
        // Same shape as the first row: eleven slots, ten named keys, the zero-width entry at index
        // 5.
        row1.keys = new KeySchema[11];
        { // row 1
            KeySchema key = new KeySchema(); {
                key.keyName = "sk_2_1";
                key.keyEdgeFlags = "left";
                key.keyType = "Key";
            } row1.keys[0] = key;
            key = new KeySchema(); {
                key.keyName = "sk_2_2";
                key.keyType = "Key";
            } row1.keys[1] = key;
            key = new KeySchema(); {
                key.keyName = "sk_2_3";
                key.keyType = "Key";
            } row1.keys[2] = key;
            key = new KeySchema(); {
                key.keyName = "sk_2_4";
                key.keyType = "Key";
            } row1.keys[3] = key;
            key = new KeySchema(); {
                key.keyName = "sk_2_5";
                key.keyType = "Key";
            } row1.keys[4] = key;
            // Kept at the same index as the other rows so the split point lines up across rows.
            key = new KeySchema(); {
                key.keyName = "sk_place";
                key.backgroundType = "place";
                key.ignoreCurve = "true";
                key.supportPreviewPopup = "false";
                key.keyWidth = "0%p";
                key.keyType = "Key";
            } row1.keys[5] = key;
            key = new KeySchema(); {
                key.keyName = "sk_2_6";
                key.keyType = "Key";
            } row1.keys[6] = key;
            key = new KeySchema(); {
                key.keyName = "sk_2_7";
                key.keyType = "Key";
            } row1.keys[7] = key;
            key = new KeySchema(); {
                key.keyName = "sk_2_8";
                key.keyType = "Key";
            } row1.keys[8] = key;
            key = new KeySchema(); {
                key.keyName = "sk_2_9";
                key.keyType = "Key";
            } row1.keys[9] = key;
            key = new KeySchema(); {
                key.keyName = "sk_2_10";
                key.keyEdgeFlags = "right";
                key.keyType = "Key";
            } row1.keys[10] = key;
        }

        RowSchema row2 = new RowSchema();
        row2.splitRow = "true";
        row2.splitWidth = "@fraction/split_block_width";
        // Twelve slots: shift, four character keys, "sk_place", five character keys and backspace.
        row2.keys = new KeySchema[12];
        { // row 2
            // Shift carries the "hindishift" triType string and the key_fore_shift icon instead of
            // a character name such as "sk_3_n".
            KeySchema key = new KeySchema(); {
                key.keyName = "sk_sft";
                key.backgroundType = "fun_highlight";
                key.triType = "hindishift";
                key.keyIcon = "@drawable/key_fore_shift";
                key.keyEdgeFlags = "left";
                // Shift, backspace and the row-level width below all use the same eleven_key_width
                // fraction.
                key.keyWidth = "@fraction/eleven_key_width";
                key.keyType = "Key";
                // Shift is the only key in this keyboard with an identifyId.
                key.identifyId = "zawgyi_keyboard_sk_sft";
            } row2.keys[0] = key;
            key = new KeySchema(); {
                key.keyName = "sk_3_1";
                key.keyType = "Key";
            } row2.keys[1] = key;
            key = new KeySchema(); {
                key.keyName = "sk_3_2";
                key.keyType = "Key";
            } row2.keys[2] = key;
            key = new KeySchema(); {
                key.keyName = "sk_3_3";
                key.keyType = "Key";
            } row2.keys[3] = key;
            key = new KeySchema(); {
                key.keyName = "sk_3_4";
                key.keyType = "Key";
            } row2.keys[4] = key;
            key = new KeySchema(); {
                key.keyName = "sk_place";
                key.backgroundType = "place";
                key.ignoreCurve = "true";
                key.supportPreviewPopup = "false";
                key.keyWidth = "0%p";
                key.keyType = "Key";
            } row2.keys[5] = key;
            key = new KeySchema(); {
                key.keyName = "sk_3_5";
                key.keyType = "Key";
            } row2.keys[6] = key;
            key = new KeySchema(); {
                key.keyName = "sk_3_6";
                key.keyType = "Key";
            } row2.keys[7] = key;
            key = new KeySchema(); {
                key.keyName = "sk_3_7";
                key.keyType = "Key";
            } row2.keys[8] = key;
            key = new KeySchema(); {
                key.keyName = "sk_3_8";
                key.keyType = "Key";
            } row2.keys[9] = key;
            key = new KeySchema(); {
                key.keyName = "sk_3_9";
                key.keyType = "Key";
            } row2.keys[10] = key;
            // Backspace is the only "BackSpaceKey" and sets ignoreStroke as well as ignoreCurve.
            key = new KeySchema(); {
                key.keyName = "sk_bk";
                key.backgroundType = "fun";
                key.ignoreCurve = "true";
                key.ignoreStroke = "true";
                key.keyIcon = "@drawable/key_fore_backspace";
                key.keyEdgeFlags = "right";
                key.keyWidth = "@fraction/eleven_key_width";
                key.keyType = "BackSpaceKey";
            } row2.keys[11] = key;
        }
        // Assigned after the key array is filled; nothing in this constructor reads it, so its
        // placement does not change the built schema.
        row2.keyWidth = "@fraction/eleven_key_width";

        // The bottom row has a bottom edge flag but no splitRow or splitWidth, and no placeholder
        // entry.
        RowSchema row3 = new RowSchema();
        row3.rowEdgeFlags = "bottom";
        // Eight slots, each with its own keyWidth: symbols, language, smiley, comma, space, dot,
        // change and enter.
        row3.keys = new KeySchema[8];
        { // row 3
            KeySchema key = new KeySchema(); {
                key.keyName = "sk_sym";
                key.backgroundType = "fun";
                key.ignoreCurve = "true";
                key.keyEdgeFlags = "left";
                key.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
                key.keyWidth = "@fraction/bottom_key_width_2";
                key.keyType = "Key";
            } row3.keys[0] = key;
            // Language is the only key with keyType "LanguageKey" and the only one that sets
            // hasLongPressIcon.
            key = new KeySchema(); {
                key.keyName = "sk_lng";
                key.backgroundType = "fun";
                key.triType = "opt_curve";
                key.foregroundType = "fitCenter";
                key.ignoreCurve = "true";
                key.hasLongPressIcon = "true";
                key.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
                key.keyWidth = "@fraction/bottom_key_width_1";
                key.keyType = "LanguageKey";
            } row3.keys[1] = key;
            key = new KeySchema(); {
                key.keyName = "sk_smiley_open";
                key.backgroundType = "fun";
                key.ignoreCurve = "true";
                key.keyIcon = "@drawable/key_fore_sym_emo";
                key.keyWidth = "@fraction/bottom_key_width_1";
                key.keyType = "Key";
            } row3.keys[2] = key;
            // Comma aligns its main text to the bottom, is the only key with a binType ("dict"),
            // and disables the preview popup.
            key = new KeySchema(); {
                key.mainTextYAlign = "bottom";
                key.keyName = "Comma";
                key.binType = "dict";
                key.foregroundType = "fitCenter";
                key.ignoreCurve = "true";
                key.supportPreviewPopup = "false";
                key.keyWidth = "@fraction/bottom_key_width_7";
                key.keyType = "CommaKey";
            } row3.keys[3] = key;
            // Space uses both a face icon and a separate iconPreview drawable, and sets
            // altTextInCorner to the literal "true".
            key = new KeySchema(); {
                key.keyName = "sk_sp";
                key.foregroundType = "fitCenter";
                key.ignoreCurve = "true";
                key.ignoreStroke = "true";
                key.keyIcon = "@drawable/key_sp_normal";
                key.iconPreview = "@drawable/key_preview_space";
                key.keyWidth = "@fraction/bottom_key_width_5_emoji";
                key.altTextInCorner = "true";
                key.keyType = "SpaceKey";
            } row3.keys[4] = key;
            // Dot sets all four alternate-text placement fields: zero x offset, centred
            // horizontally, top-aligned at the curve_keyboard_alt_text_y dimension.
            key = new KeySchema(); {
                key.altTextX = "0dip";
                key.altTextXAlign = "center";
                key.altTextYAlign = "top";
                key.altTextY = "@dimen/curve_keyboard_alt_text_y";
                key.keyName = "Dot";
                key.ignoreCurve = "true";
                key.supportPreviewPopup = "false";
                key.keyWidth = "@fraction/bottom_key_width_1";
                key.keyType = "Key";
            } row3.keys[5] = key;
            key = new KeySchema(); {
                key.keyName = "sk_change";
                key.backgroundType = "fun";
                key.ignoreCurve = "true";
                key.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
                key.keyWidth = "@fraction/bottom_key_width_2";
                key.keyType = "Key";
            } row3.keys[6] = key;
            // Enter is the only key that sets keyX, using the bottom_key_width_2_minus fraction;
            // it is also the row's right edge.
            key = new KeySchema(); {
                key.keyX = "@fraction/bottom_key_width_2_minus";
                key.keyName = "sk_ent";
                key.backgroundType = "fun";
                key.ignoreCurve = "true";
                key.keyIcon = "@drawable/key_fore_enter";
                key.keyEdgeFlags = "right";
                key.mainOnlyTextSize = "@dimen/button_textsize";
                key.keyWidth = "@fraction/bottom_key_width_2";
                key.keyType = "EnterKey";
            } row3.keys[7] = key;
        }

        // Array order sets the visual order top to bottom; all four rows must be placed here or
        // they are not part of the schema.
        this.mRows = new RowSchema[]{
                row0,
                row1,
                row2,
                row3,
        };
        // Keyboard-level split flag, set alongside the per-row splitRow values of the first three
        // rows.
        this.canSplit = "true";
        // Refers to another schema by id string only; nothing here builds or checks that schema.
        this.numKeyboardSchemaId = "soft_full_keyboard_sub_schema";
        this.verticalGap = "0px";
        this.slideThreshold = "@fraction/key_slide_threshold";
        // Keyboard-wide text sizes are resource references; the bottom-row keys that set
        // mainOnlyTextSize themselves use other dimensions.
        this.mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_text_size_large";
        this.altTextSize = "@dimen/keyboard_alt_text_size_small";
        // Default width for keys that set none: ten character keys at 10%p fill a row, with the
        // zero-width placeholder adding 0.
        this.keyWidth = "10%p";
        // Four rows at 25%p each, with a verticalGap of "0px", give 100%p.
        this.keyHeight = "25%p";
        this.horizontalGap = "0px";
        // A bool resource reference, whereas the space key sets this field to the literal "true".
        this.altTextInCorner = "@bool/full_keyboard_text_layout_in_corner";
    }
}
