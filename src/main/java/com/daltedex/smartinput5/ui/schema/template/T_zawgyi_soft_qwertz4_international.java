/*
 * Builds one fixed four-row keyboard layout inside the constructor. It fills the inherited mRows
 * array with RowSchema objects, each holding a keys array of KeySchema entries, and then sets
 * keyboard-wide defaults. Every property is a string literal: either a plain value such as "true",
 * "0px" or "60%p", or an "@fraction/", "@dimen/", "@drawable/" or "@bool/" resource reference.
 * None of these values is interpreted in this class. The three upper rows are split rows, and each
 * has a zero-width "sk_place" entry at index 5. The bottom row holds function keys that have
 * explicit widths.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;

public class T_zawgyi_soft_qwertz4_international extends KeyboardSchema {
    /**
     * Each construction builds fresh RowSchema and KeySchema objects, so two instances of this
     * layout never share a row or key object, and changing one instance's keys leaves the other
     * untouched.
     */
    public T_zawgyi_soft_qwertz4_international() {
        super();
        height = "@fraction/keyboard_height";
        slipThreshold = "60%p";

        // The four slots are filled by explicit index 0 to 3 below. The row blocks must match this
        // length: a fifth block would throw ArrayIndexOutOfBoundsException, and a missing block
        // would leave a null row in the array.
        this.mRows = new RowSchema[4];
        {
            // Each row and key is built inside its own brace block, so the locals r and item can
            // be reused by name without clashing. A new object is still created every time.
            RowSchema r = new RowSchema();
            r.splitRow = "true";
            r.splitWidth = "@fraction/split_block_width";
            // There are 11 slots: the ten keys sk_1_1 to sk_1_10 plus the sk_place entry. With no
            // per-key widths, the keyboard-wide keyWidth of 10%p and the placeholder's 0%p give 10
            // × 10%p + 0%p = 100%p.
            r.keys = new KeySchema[11];
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_1_1";
                // Only the first and last entries of a row carry edge flags: "left" here and
                // "right" on sk_1_10. The keys between them set no flag.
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
                // The placeholder sits at index 5, with five keys before it and five after. Its
                // 0%p width adds nothing to the row total, and it turns off the curve and the
                // preview popup. The same keyName "sk_place" recurs in every split row, so key
                // names are not unique across the keyboard.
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
                item.keyEdgeFlags = "right";
                item.keyType = "Key";
                r.keys[10] = item;
            }
            // Rows are stored by explicit index, so the order of the blocks and these index values
            // must agree for the rows to appear in the intended order.
            this.mRows[0] = r;
        }
        {
            RowSchema r = new RowSchema();
            r.splitRow = "true";
            r.splitWidth = "@fraction/split_block_width";
            // Row 1 has the same shape as row 0: eleven slots, ten keys sk_2_1 to sk_2_10, and the
            // placeholder at index 5, again totalling 10 × 10%p = 100%p.
            r.keys = new KeySchema[11];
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
                // This is the same zero-width, non-previewing placeholder as in row 0, placed at
                // index 5 between sk_2_5 and sk_2_6.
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
                item.keyEdgeFlags = "right";
                item.keyType = "Key";
                r.keys[10] = item;
            }
            this.mRows[1] = r;
        }
        {
            RowSchema r = new RowSchema();
            r.splitRow = "true";
            r.splitWidth = "@fraction/split_block_width";
            // There are 12 slots: shift at index 0, sk_3_1 to sk_3_4, the placeholder at index 5,
            // sk_3_5 to sk_3_9, and backspace at index 11. That makes eleven non-placeholder
            // entries.
            r.keys = new KeySchema[12];
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_sft";
                item.backgroundType = "fun_highlight";
                item.triType = "hindishift";
                item.keyIcon = "@drawable/key_fore_shift";
                item.keyEdgeFlags = "left";
                // Shift uses the same eleven_key_width fraction that the row sets as its own
                // keyWidth at the end of this block, instead of a bottom-row width.
                item.keyWidth = "@fraction/eleven_key_width";
                item.keyType = "Key";
                // identifyId is set on this shift key and on no other entry in the layout.
                item.identifyId = "zawgyi_keyboard_sk_sft";
                r.keys[0] = item;
            }
            {
                KeySchema item = new KeySchema();
                // Keys sk_3_1 to sk_3_6 alternate. Odd-numbered keys align their main text left
                // and use zawgyi_padding_left for mainTextX. Even-numbered keys centre it and use
                // zawgyi_padding_right. Both kinds are vertically centred.
                item.mainTextXAlign = "left";
                item.mainTextYAlign = "center";
                item.mainTextX = "@dimen/zawgyi_padding_left";
                item.keyName = "sk_3_1";
                item.keyType = "Key";
                r.keys[1] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.mainTextXAlign = "center";
                item.mainTextYAlign = "center";
                item.mainTextX = "@dimen/zawgyi_padding_right";
                item.keyName = "sk_3_2";
                item.keyType = "Key";
                r.keys[2] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.mainTextXAlign = "left";
                item.mainTextYAlign = "center";
                item.mainTextX = "@dimen/zawgyi_padding_left";
                item.keyName = "sk_3_3";
                item.keyType = "Key";
                r.keys[3] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.mainTextXAlign = "center";
                item.mainTextYAlign = "center";
                item.mainTextX = "@dimen/zawgyi_padding_right";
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
                item.mainTextXAlign = "left";
                item.mainTextYAlign = "center";
                item.mainTextX = "@dimen/zawgyi_padding_left";
                item.keyName = "sk_3_5";
                item.keyType = "Key";
                r.keys[6] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.mainTextXAlign = "center";
                item.mainTextYAlign = "center";
                item.mainTextX = "@dimen/zawgyi_padding_right";
                item.keyName = "sk_3_6";
                item.keyType = "Key";
                r.keys[7] = item;
            }
            {
                KeySchema item = new KeySchema();
                // Keys sk_3_7 to sk_3_9 set no text alignment or offset, so they keep whatever
                // values apply when none are given per key.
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
                item.keyName = "sk_3_9";
                item.keyType = "Key";
                r.keys[10] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_bk";
                item.backgroundType = "fun";
                item.ignoreCurve = "true";
                item.ignoreStroke = "true";
                item.keyIcon = "@drawable/key_fore_backspace";
                item.keyEdgeFlags = "right";
                item.keyWidth = "@fraction/eleven_key_width";
                // keyType marks special keys: this row has BackSpaceKey, and the bottom row has
                // LanguageKey, CommaKey, SpaceKey and EnterKey. Every other entry, including
                // shift, is a plain "Key".
                item.keyType = "BackSpaceKey";
                r.keys[11] = item;
            }
            // This keyWidth is set on the row object itself, and only on this row. It is assigned
            // before the row is stored, although storing the reference first would not change the
            // assignment.
            r.keyWidth = "@fraction/eleven_key_width";
            this.mRows[2] = r;
        }
        {
            RowSchema r = new RowSchema();
            // The bottom row sets rowEdgeFlags instead of splitRow and splitWidth. It also has no
            // placeholder entry.
            r.rowEdgeFlags = "bottom";
            // There are 8 slots: symbols, language, smiley, comma, space, dot, change and enter,
            // in that order.
            r.keys = new KeySchema[8];
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_sym";
                item.backgroundType = "fun";
                item.ignoreCurve = "true";
                item.keyEdgeFlags = "left";
                item.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
                // Every bottom-row key names its own width fraction (bottom_key_width_1, _2, _7 or
                // _5_emoji). The sum of those fractions is not checked here.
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
                item.keyName = "sk_smiley_open";
                item.backgroundType = "fun";
                item.ignoreCurve = "true";
                item.keyIcon = "@drawable/key_fore_sym_emo";
                item.keyWidth = "@fraction/bottom_key_width_1";
                item.keyType = "Key";
                r.keys[2] = item;
            }
            {
                KeySchema item = new KeySchema();
                // Comma is the only bottom-row key with a main-text vertical alignment, "bottom".
                // It is also the only key in the layout with a binType, "dict".
                item.mainTextYAlign = "bottom";
                item.keyName = "Comma";
                item.binType = "dict";
                item.foregroundType = "fitCenter";
                item.ignoreCurve = "true";
                item.supportPreviewPopup = "false";
                item.keyWidth = "@fraction/bottom_key_width_7";
                item.keyType = "CommaKey";
                r.keys[3] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_sp";
                item.foregroundType = "fitCenter";
                item.ignoreCurve = "true";
                item.ignoreStroke = "true";
                item.keyIcon = "@drawable/key_sp_normal";
                item.iconPreview = "@drawable/key_preview_space";
                item.keyWidth = "@fraction/bottom_key_width_5_emoji";
                // The space key sets a literal "true" for altTextInCorner, while the keyboard-wide
                // value refers to a boolean resource.
                item.altTextInCorner = "true";
                item.keyType = "SpaceKey";
                r.keys[4] = item;
            }
            {
                KeySchema item = new KeySchema();
                // The Dot key places its alternate text explicitly: centred horizontally at 0dip
                // and top-aligned at the curve_keyboard_alt_text_y offset.
                item.altTextX = "0dip";
                item.altTextXAlign = "center";
                item.altTextYAlign = "top";
                item.altTextY = "@dimen/curve_keyboard_alt_text_y";
                item.keyName = "Dot";
                item.ignoreCurve = "true";
                item.supportPreviewPopup = "false";
                item.keyWidth = "@fraction/bottom_key_width_1";
                item.keyType = "Key";
                r.keys[5] = item;
            }
            {
                KeySchema item = new KeySchema();
                item.keyName = "sk_change";
                item.backgroundType = "fun";
                item.ignoreCurve = "true";
                item.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
                item.keyWidth = "@fraction/bottom_key_width_2";
                item.keyType = "Key";
                r.keys[6] = item;
            }
            {
                KeySchema item = new KeySchema();
                // The enter key is the only key with an explicit keyX, a fraction resource. Every
                // other key is placed only by its index.
                item.keyX = "@fraction/bottom_key_width_2_minus";
                item.keyName = "sk_ent";
                item.backgroundType = "fun";
                item.ignoreCurve = "true";
                item.keyIcon = "@drawable/key_fore_enter";
                item.keyEdgeFlags = "right";
                item.mainOnlyTextSize = "@dimen/button_textsize";
                item.keyWidth = "@fraction/bottom_key_width_2";
                item.keyType = "EnterKey";
                r.keys[7] = item;
            }
            this.mRows[3] = r;
        }

        // The keyboard-wide fields are assigned after the rows. Per-row and per-key values set
        // above, such as row 2's keyWidth, are separate fields and are not reassigned here.
        canSplit = "true";
        // The sub-schema is named only by this id string. Nothing here checks that a schema with
        // that id exists.
        numKeyboardSchemaId = "soft_full_keyboard_sub_schema";
        verticalGap = "0px";
        slideThreshold = "@fraction/key_slide_threshold";
        // The keyboard-wide main text size is set here. The symbols, language, change and enter
        // keys set their own mainOnlyTextSize.
        mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_text_size_large";
        altTextSize = "@dimen/keyboard_alt_text_size_small";
        // With both gaps at 0px, key widths alone make up each upper row. 10%p for each of the ten
        // letter keys gives 100%p in rows 0 and 1.
        keyWidth = "10%p";
        // Four rows of 25%p each give 4 × 25%p = 100%p, with verticalGap at 0px.
        keyHeight = "25%p";
        horizontalGap = "0px";
        altTextInCorner = "@bool/full_keyboard_text_layout_in_corner";
    }
}
