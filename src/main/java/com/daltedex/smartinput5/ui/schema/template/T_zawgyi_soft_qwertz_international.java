/*
 * Describes a fixed four-row keyboard layout, built entirely in the constructor. The constructor
 * creates each RowSchema and its KeySchema entries in order, stores them by index into the
 * inherited mRows array, and then sets keyboard-wide fields. All values are string literals or
 * resource references and are not interpreted in this class. The first three rows are split rows,
 * each with a zero-width "sk_place" entry at index 5. The bottom row is made of function keys with
 * named width fractions.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;

public class T_zawgyi_soft_qwertz_international extends KeyboardSchema {
    /**
     * Every call builds a new set of row and key objects, so instances share no mutable key data.
     */
    public T_zawgyi_soft_qwertz_international() {
        super();
        height = "@fraction/keyboard_height";
        slipThreshold = "60%p";

        // The array length must equal the number of row blocks. An extra block would throw
        // ArrayIndexOutOfBoundsException, and a missing block would leave a null entry.
        this.mRows = new RowSchema[4];
        {
            RowSchema r = new RowSchema();
            r.splitRow = "true";
            r.splitWidth = "@fraction/split_block_width";
            // There are 12 slots: eleven keys sk_1_1 to sk_1_11 plus the placeholder. At the
            // keyboard-wide keyWidth of 9.09%p, 11 × 9.09%p = 99.99%p, and the placeholder adds
            // 0%p.
            r.keys = new KeySchema[12];
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_1_1";
                item.keyEdgeFlags = "left";
                item.keyType = "Key";
                r.keys[0] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_1_2";
                item.keyType = "Key";
                r.keys[1] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_1_3";
                item.keyType = "Key";
                r.keys[2] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_1_4";
                item.keyType = "Key";
                r.keys[3] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_1_5";
                item.keyType = "Key";
                r.keys[4] = item;
            }
            {
                KeySchema item = new KeySchema();
                // The placeholder stays at index 5, with five keys before it and six after. It has
                // zero width and turns off the curve and the preview popup.
                item.keyName = "sk_place";
                item.backgroundType = "place";
                item.ignoreCurve = "true";
                item.supportPreviewPopup = "false";
                item.keyWidth = "0%p";
                item.keyType = "Key";
                r.keys[5] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_1_6";
                item.keyType = "Key";
                r.keys[6] = item;
            }
            {
                KeySchema item = new KeySchema();
                // sk_1_7 is the only key in row 0 with text alignment set. It centres its text
                // both ways and takes its mainTextX from the symbol_page_number_y dimension.
                item.mainTextXAlign = "center";
                item.mainTextYAlign = "center";
                item.mainTextX = "@dimen/symbol_page_number_y";
                item.keyName = "sk_1_7";
                item.keyType = "Key";
                r.keys[7] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_1_8";
                item.keyType = "Key";
                r.keys[8] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_1_9";
                item.keyType = "Key";
                r.keys[9] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_1_10";
                item.keyType = "Key";
                r.keys[10] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_1_11";
                // The right edge flag goes on the last of the twelve entries, matching the left
                // flag on index 0.
                item.keyEdgeFlags = "right";
                item.keyType = "Key";
                r.keys[11] = item;
            }
            this.mRows[0] = r;
        }
        {
            RowSchema r = new RowSchema();
            r.splitRow = "true";
            r.splitWidth = "@fraction/split_block_width";
            // Row 1 repeats row 0's shape: twelve slots, eleven keys sk_2_1 to sk_2_11, and the
            // placeholder at index 5.
            r.keys = new KeySchema[12];
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_2_1";
                item.keyEdgeFlags = "left";
                item.keyType = "Key";
                r.keys[0] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_2_2";
                item.keyType = "Key";
                r.keys[1] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_2_3";
                item.keyType = "Key";
                r.keys[2] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_2_4";
                item.keyType = "Key";
                r.keys[3] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_2_5";
                item.keyType = "Key";
                r.keys[4] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_place";
                item.backgroundType = "place";
                item.ignoreCurve = "true";
                item.supportPreviewPopup = "false";
                item.keyWidth = "0%p";
                item.keyType = "Key";
                r.keys[5] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_2_6";
                item.keyType = "Key";
                r.keys[6] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_2_7";
                item.keyType = "Key";
                r.keys[7] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_2_8";
                item.keyType = "Key";
                r.keys[8] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_2_9";
                item.keyType = "Key";
                r.keys[9] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_2_10";
                item.keyType = "Key";
                r.keys[10] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_2_11";
                item.keyEdgeFlags = "right";
                item.keyType = "Key";
                r.keys[11] = item;
            }
            this.mRows[1] = r;
        }
        {
            RowSchema r = new RowSchema();
            r.splitRow = "true";
            r.splitWidth = "@fraction/split_block_width";
            // There are 11 slots: shift, sk_3_1 to sk_3_4, the placeholder, sk_3_5 to sk_3_8, and
            // backspace. That is eight letter keys in all.
            r.keys = new KeySchema[11];
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_sft";
                item.backgroundType = "fun_highlight";
                item.triType = "hindishift";
                item.keyIcon = "@drawable/key_fore_shift";
                item.keyEdgeFlags = "left";
                // Shift and backspace both use the bottom_key_width_1 fraction instead of the
                // row's 10%p.
                item.keyWidth = "@fraction/bottom_key_width_1";
                item.keyType = "Key";
                r.keys[0] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_3_1";
                item.keyType = "Key";
                r.keys[1] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_3_2";
                item.keyType = "Key";
                r.keys[2] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_3_3";
                item.keyType = "Key";
                r.keys[3] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_3_4";
                item.keyType = "Key";
                r.keys[4] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_place";
                item.backgroundType = "place";
                item.ignoreCurve = "true";
                item.supportPreviewPopup = "false";
                item.keyWidth = "0%p";
                item.keyType = "Key";
                r.keys[5] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_3_5";
                item.keyType = "Key";
                r.keys[6] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_3_6";
                item.keyType = "Key";
                r.keys[7] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_3_7";
                item.keyType = "Key";
                r.keys[8] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_3_8";
                item.keyType = "Key";
                r.keys[9] = item;
            }
            {
                KeySchema item = new KeySchema();
                // keyType "BackSpaceKey" sets this entry apart from the plain "Key" entries. It
                // also skips the curve and the stroke and carries the right edge flag.
                item.keyName = "sk_bk";
                item.backgroundType = "fun";
                item.ignoreCurve = "true";
                item.ignoreStroke = "true";
                item.keyIcon = "@drawable/key_fore_backspace";
                item.keyEdgeFlags = "right";
                item.keyWidth = "@fraction/bottom_key_width_1";
                item.keyType = "BackSpaceKey";
                r.keys[10] = item;
            }
            // The row sets its own keyWidth of 10%p, unlike the keyboard-wide 9.09%p. The eight
            // letter keys at 10%p take 80%p, and shift and backspace add one bottom_key_width_1
            // fraction each.
            r.keyWidth = "10%p";
            this.mRows[2] = r;
        }
        {
            RowSchema r = new RowSchema();
            // The bottom row is not split: it sets only rowEdgeFlags and has no placeholder entry.
            r.rowEdgeFlags = "bottom";
            // There are 7 slots: symbols, language, comma, space, dot, change and enter.
            r.keys = new KeySchema[7];
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_sym";
                item.backgroundType = "fun";
                item.ignoreCurve = "true";
                item.keyEdgeFlags = "left";
                item.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
                item.keyWidth = "@fraction/bottom_key_width_2";
                item.keyType = "Key";
                r.keys[0] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_lng";
                item.backgroundType = "fun";
                item.triType = "opt_curve";
                item.foregroundType = "fitCenter";
                item.ignoreCurve = "true";
                // hasLongPressIcon is set on this language key and on no other key in the layout.
                item.hasLongPressIcon = "true";
                item.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
                item.keyWidth = "@fraction/bottom_key_width_1";
                item.keyType = "LanguageKey";
                r.keys[1] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "Comma";
                // The comma is the only key with a binType, "dict". Like the Dot key, it turns off
                // the preview popup.
                item.binType = "dict";
                item.foregroundType = "fitCenter";
                item.ignoreCurve = "true";
                item.supportPreviewPopup = "false";
                item.keyWidth = "@fraction/bottom_key_width_7";
                item.keyType = "CommaKey";
                r.keys[2] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_sp";
                item.foregroundType = "fitCenter";
                item.ignoreCurve = "true";
                item.ignoreStroke = "true";
                item.keyIcon = "@drawable/key_sp_normal";
                item.iconPreview = "@drawable/key_preview_space";
                item.keyWidth = "@fraction/bottom_key_width_5";
                // The space key sets altTextInCorner to a literal "true", while the keyboard-wide
                // value at the end refers to a boolean resource.
                item.altTextInCorner = "true";
                item.keyType = "SpaceKey";
                r.keys[3] = item;
            }
            {
                KeySchema item = new KeySchema();
                // The Dot key gives its alternate text an explicit position: centred at 0dip and
                // top-aligned at curve_keyboard_alt_text_y.
                item.altTextX = "0dip";
                item.altTextXAlign = "center";
                item.altTextYAlign = "top";
                item.altTextY = "@dimen/curve_keyboard_alt_text_y";
                item.keyName = "Dot";
                item.ignoreCurve = "true";
                item.supportPreviewPopup = "false";
                item.keyWidth = "@fraction/bottom_key_width_1";
                item.keyType = "Key";
                r.keys[4] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_change";
                item.backgroundType = "fun";
                item.ignoreCurve = "true";
                item.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
                item.keyWidth = "@fraction/bottom_key_width_2";
                item.keyType = "Key";
                r.keys[5] = item;
            }
            {
                KeySchema item = new KeySchema();
                // The enter key is the only key with an explicit keyX, a fraction resource. All
                // other keys are placed only by their index.
                item.keyX = "@fraction/bottom_key_width_2_minus";
                item.keyName = "sk_ent";
                item.backgroundType = "fun";
                item.ignoreCurve = "true";
                item.keyIcon = "@drawable/key_fore_enter";
                item.keyEdgeFlags = "right";
                item.mainOnlyTextSize = "@dimen/button_textsize";
                item.keyWidth = "@fraction/bottom_key_width_2";
                item.keyType = "EnterKey";
                r.keys[6] = item;
            }
            this.mRows[3] = r;
        }

        // The keyboard-wide fields are assigned after the rows are stored. They do not reassign
        // the per-row or per-key values set above.
        canSplit = "true";
        // The sub-schema is referenced only by this id string. Its existence is not checked here.
        numKeyboardSchemaId = "soft_full_keyboard_sub_schema";
        verticalGap = "0px";
        slideThreshold = "@fraction/key_slide_threshold";
        // Only the alternate text size is set at keyboard level. Main text sizes appear only on
        // individual bottom-row keys.
        altTextSize = "@dimen/keyboard_alt_text_size_small";
        // 9.09%p is the keyWidth for any row or key that sets none. For the eleven letter keys in
        // rows 0 and 1 it gives 11 × 9.09%p = 99.99%p, with both gaps at 0px.
        keyWidth = "9.09%p";
        // Four rows at 25%p with no vertical gap give 100%p.
        keyHeight = "25%p";
        horizontalGap = "0px";
        altTextInCorner = "@bool/full_keyboard_text_layout_in_corner";
    }
}
