/*
 * Builds a four-row keyboard layout as plain data. The constructor sets a few keyboard-wide
 * strings, fills each RowSchema with KeySchema entries inside its own brace block, then stores the
 * rows in mRows and sets the remaining keyboard-wide values. The braces limit each row's key
 * variables to that block, so the same local names can be declared again for every row without
 * clashing. The row variables are declared outside the blocks and stay visible to the end. Every
 * value, flags and sizes alike, is stored as a string and is neither parsed nor checked here.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;

/**
 * The class declares nothing of its own beyond the constructor; all the layout lives in fields
 * inherited from KeyboardSchema.
 */
public class T_bn_soft_full_international2 extends KeyboardSchema {

    public T_bn_soft_full_international2() {

        // These three keyboard-wide values are set before the rows and do not depend on them. The
        // other keyboard-wide values are set after the rows.
        height = "fraction/keyboard_height";
        slipThreshold = "60%p";
        hasDictSwitcher = "true";

        // The rows are held in schema, schema1, schema2 and schema3. Their position comes only
        // from their order in the mRows array at the end, not from these names.
        RowSchema schema = new RowSchema();
        schema.splitRow = "true";
        schema.splitWidth = "@fraction/split_block_width";
        {
            // Only the leftmost key of each upper row carries the left edge flag and the
            // twelve-key horizontalGap. The letter keys after it set just keyName, keyType and the
            // mainTitleRef that every letter key in the file shares.
            KeySchema subSchema = new KeySchema();
            subSchema.keyName = "sk_1_1";
            subSchema.mainTitleRef = "ৌ";
            subSchema.keyEdgeFlags = "left";
            subSchema.horizontalGap = "@fraction/twelve_key_horizontal_gap";
            subSchema.keyType = "Key";

            KeySchema ssk = new KeySchema();
            ssk.keyName = "sk_1_2";
            ssk.mainTitleRef = "ৌ";
            ssk.keyType = "Key";

            KeySchema sssk = new KeySchema();
            sssk.keyName = "sk_1_3";
            sssk.mainTitleRef = "ৌ";
            sssk.keyType = "Key";

            KeySchema ssssk = new KeySchema();
            ssssk.keyName = "sk_1_4";
            ssssk.mainTitleRef = "ৌ";
            ssssk.keyType = "Key";

            KeySchema sssssk = new KeySchema();
            sssssk.keyName = "sk_1_5";
            sssssk.mainTitleRef = "ৌ";
            sssssk.keyType = "Key";

            KeySchema ssssssk = new KeySchema();
            ssssssk.keyName = "sk_1_6";
            ssssssk.mainTitleRef = "ৌ";
            ssssssk.keyType = "Key";

            // The sk_place entry has keyWidth 0%p, background "place" and no preview popup, and
            // sits between sk_1_6 and sk_1_7 at index 6 of the thirteen-entry array. The same
            // keyName recurs in each of the three upper rows, so a keyName does not single out one
            // key.
            KeySchema key = new KeySchema();

            key.keyName = "sk_place";
            key.backgroundType = "place";
            key.ignoreCurve = "true";
            key.supportPreviewPopup = "false";
            key.keyWidth = "0%p";
            key.keyType = "Key";


            KeySchema ke = new KeySchema();
            ke.keyName = "sk_1_7";
            ke.mainTitleRef = "ৌ";
            ke.keyType = "Key";

            KeySchema kw = new KeySchema();
            kw.keyName = "sk_1_8";
            kw.mainTitleRef = "ৌ";
            kw.keyType = "Key";

            KeySchema kq = new KeySchema();
            kq.keyName = "sk_1_9";
            kq.mainTitleRef = "ৌ";
            kq.keyType = "Key";

            KeySchema kt = new KeySchema();
            kt.keyName = "sk_1_10";
            kt.mainTitleRef = "ৌ";
            kt.keyType = "Key";

            KeySchema ky = new KeySchema();
            ky.keyName = "sk_1_11";
            ky.mainTitleRef = "ৌ";
            ky.keyType = "Key";

            // The last key of each upper row carries the right edge flag; the sk_place slot in the
            // middle carries neither edge flag.
            KeySchema ku = new KeySchema();
            ku.keyName = "sk_1_12";
            ku.mainTitleRef = "ৌ";
            ku.keyEdgeFlags = "right";
            ku.keyType = "Key";

            // This assignment sits inside the block because the key variables exist only there.
            // Moved below the closing brace, it would not compile.
            schema.keys = new KeySchema[]
                    {
                            subSchema, ssk, sssk, ssssk, sssssk, ssssssk, key, ke, kw, kq, kt, ky, ku
                    };
        }

        // Row 2 follows the same thirteen-entry pattern with names sk_2_1 to sk_2_12, declaring
        // fresh locals under the same names as row 1.
        RowSchema schema1 = new RowSchema();
        schema1.splitRow = "true";
        schema1.splitWidth = "@fraction/split_block_width";
        {
            KeySchema subSchema = new KeySchema();
            subSchema.keyName = "sk_2_1";
            subSchema.mainTitleRef = "ৌ";
            subSchema.keyEdgeFlags = "left";
            subSchema.horizontalGap = "@fraction/twelve_key_horizontal_gap";
            subSchema.keyType = "Key";

            KeySchema ssk = new KeySchema();
            ssk.keyName = "sk_2_2";
            ssk.mainTitleRef = "ৌ";
            ssk.keyType = "Key";

            KeySchema sssk = new KeySchema();
            sssk.keyName = "sk_2_3";
            sssk.mainTitleRef = "ৌ";
            sssk.keyType = "Key";

            KeySchema ssssk = new KeySchema();
            ssssk.keyName = "sk_2_4";
            ssssk.mainTitleRef = "ৌ";
            ssssk.keyType = "Key";

            KeySchema sssssk = new KeySchema();
            sssssk.keyName = "sk_2_5";
            sssssk.mainTitleRef = "ৌ";
            sssssk.keyType = "Key";

            KeySchema ssssssk = new KeySchema();
            ssssssk.keyName = "sk_2_6";
            ssssssk.mainTitleRef = "ৌ";
            ssssssk.keyType = "Key";

            // As in row 1, the zero-width slot lands at index 6.
            KeySchema key = new KeySchema();

            key.keyName = "sk_place";
            key.backgroundType = "place";
            key.ignoreCurve = "true";
            key.supportPreviewPopup = "false";
            key.keyWidth = "0%p";
            key.keyType = "Key";


            KeySchema ke = new KeySchema();
            ke.keyName = "sk_2_7";
            ke.mainTitleRef = "ৌ";
            ke.keyType = "Key";

            KeySchema kw = new KeySchema();
            kw.keyName = "sk_2_8";
            kw.mainTitleRef = "ৌ";
            kw.keyType = "Key";

            KeySchema kq = new KeySchema();
            kq.keyName = "sk_2_9";
            kq.mainTitleRef = "ৌ";
            kq.keyType = "Key";

            KeySchema kt = new KeySchema();
            kt.keyName = "sk_2_10";
            kt.mainTitleRef = "ৌ";
            kt.keyType = "Key";

            KeySchema ky = new KeySchema();
            ky.keyName = "sk_2_11";
            ky.mainTitleRef = "ৌ";
            ky.keyType = "Key";

            KeySchema ku = new KeySchema();
            ku.keyName = "sk_2_12";
            ku.mainTitleRef = "ৌ";
            ku.keyEdgeFlags = "right";
            ku.keyType = "Key";

            schema1.keys = new KeySchema[]
                    {
                            subSchema, ssk, sssk, ssssk, sssssk, ssssssk, key, ke, kw, kq, kt, ky, ku
                    };
        }

        // Row 3 has twelve entries: shift, four letters, sk_place at index 5, four more letters, a
        // zero-width joiner key and backspace.
        RowSchema schema2 = new RowSchema();
        schema2.splitRow = "true";
        schema2.splitWidth = "@fraction/split_block_width";
        {
            // The shift key is the only key with an identifyId. It uses bottom_key_width_2 and a
            // horizontalGap of its own rather than the twelve-key gap.
            KeySchema subSchema = new KeySchema();
            subSchema.keyName = "sk_sft";
            subSchema.backgroundType = "fun_highlight";
            subSchema.triType = "hindishift";
            subSchema.keyIcon = "drawable/key_fore_shift";
            subSchema.keyEdgeFlags = "left";
            subSchema.keyWidth = "@fraction/bottom_key_width_2";
            subSchema.horizontalGap = "@fraction/twelve_shift_third_horizontal_gap";
            subSchema.keyType = "Key";
            subSchema.identifyId = "bengali_qwerty_keyboard_sk_sft";


            KeySchema ssk = new KeySchema();
            ssk.keyName = "sk_3_1";
            ssk.mainTitleRef = "ৌ";
            ssk.keyType = "Key";

            KeySchema sssk = new KeySchema();
            sssk.keyName = "sk_3_2";
            sssk.mainTitleRef = "ৌ";
            sssk.keyType = "Key";

            KeySchema ssssk = new KeySchema();
            ssssk.keyName = "sk_3_3";
            ssssk.mainTitleRef = "ৌ";
            ssssk.keyType = "Key";

            KeySchema sssssk = new KeySchema();
            sssssk.keyName = "sk_3_4";
            sssssk.mainTitleRef = "ৌ";
            sssssk.keyType = "Key";

            KeySchema key = new KeySchema();

            key.keyName = "sk_place";
            key.backgroundType = "place";
            key.ignoreCurve = "true";
            key.supportPreviewPopup = "false";
            key.keyWidth = "0%p";
            key.keyType = "Key";


            KeySchema sssssssk = new KeySchema();
            sssssssk.keyName = "sk_3_5";
            sssssssk.mainTitleRef = "ৌ";
            sssssssk.keyType = "Key";

            KeySchema ssssssssk = new KeySchema();
            ssssssssk.keyName = "sk_3_6";
            ssssssssk.mainTitleRef = "ৌ";
            ssssssssk.keyType = "Key";

            KeySchema sssssssssk = new KeySchema();
            sssssssssk.keyName = "sk_3_7";
            sssssssssk.mainTitleRef = "ৌ";
            sssssssssk.keyType = "Key";

            KeySchema ssssssssssk = new KeySchema();
            ssssssssssk.keyName = "sk_3_8";
            ssssssssssk.mainTitleRef = "ৌ";
            ssssssssssk.keyType = "Key";


            // The joiner key sets no keyWidth, uses one drawable for both icon and preview, and
            // has keyType ZeroWidthJoinerKey rather than Key.
            KeySchema sssssssssssk = new KeySchema();
            sssssssssssk.keyName = "sk_zwj";
            sssssssssssk.ignoreCurve = "true";
            sssssssssssk.ignoreStroke = "true";
            sssssssssssk.keyIcon = "@drawable/key_icon_zwj";
            sssssssssssk.iconPreview = "@drawable/key_icon_zwj";
            sssssssssssk.iconPreviewColorType = "preview_text_normal";
            sssssssssssk.keyType = "ZeroWidthJoinerKey";


            // Backspace closes the row with the right edge flag and the same bottom_key_width_2
            // fraction that shift uses on the left.
            KeySchema backSpace = new KeySchema();
            backSpace.keyName = "sk_bk";
            backSpace.backgroundType = "fun";
            backSpace.ignoreCurve = "true";
            backSpace.ignoreStroke = "true";
            backSpace.keyIcon = "drawable/key_fore_backspace";
            backSpace.keyEdgeFlags = "right";
            backSpace.keyWidth = "@fraction/bottom_key_width_2";
            backSpace.keyType = "BackSpaceKey";

            schema2.keys = new KeySchema[]
                    {
                            subSchema, ssk, sssk, ssssk, sssssk, key, sssssssk, ssssssssk,
                            sssssssssk, ssssssssssk, sssssssssssk, backSpace
                    };
            // keyWidth here is a row-level value. Shift and backspace set their own widths and
            // sk_place sets 0%p, leaving nine entries (eight letters and the joiner) with none; at
            // 7.78%p each those nine would total 70.02%p. Setting it after the array rather than
            // before makes no difference, since both are plain field writes.
            schema2.keyWidth = "7.78%p";
        }

        // The bottom row drops the split settings in favour of rowEdgeFlags "bottom", and each of
        // its seven keys gives an explicit keyWidth. Language, emoji and dot use
        // bottom_key_width_1, while symbol, comma, space and enter name other fractions.
        RowSchema schema3 = new RowSchema();
        schema3.rowEdgeFlags = "bottom";
        {
            KeySchema subSchema = new KeySchema();
            subSchema.keyName = "sk_sym";
            subSchema.backgroundType = "fun";
            subSchema.ignoreCurve = "true";
            subSchema.keyEdgeFlags = "left";
            subSchema.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
            subSchema.keyWidth = "@fraction/bottom_key_width_2";
            subSchema.keyType = "Key";
            KeySchema lng = new KeySchema();
            lng.keyName = "sk_lng";
            lng.backgroundType = "fun";
            lng.triType = "opt_curve";
            lng.foregroundType = "fitCenter";
            lng.ignoreCurve = "true";
            lng.hasLongPressIcon = "true";
            lng.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
            lng.keyWidth = "@fraction/bottom_key_width_1";
            lng.keyType = "LanguageKey";
            KeySchema emo_sym = new KeySchema();
            emo_sym.keyName = "sk_smiley_open";
            emo_sym.backgroundType = "fun";
            emo_sym.ignoreCurve = "true";
            emo_sym.keyIcon = "@drawable/key_fore_sym_emo";
            emo_sym.keyWidth = "@fraction/bottom_key_width_1";
            emo_sym.keyType = "Key";
            // Only the comma and space keys set binType "dict".
            KeySchema com = new KeySchema();
            com.keyName = "Comma";
            com.binType = "dict";
            com.foregroundType = "fitCenter";
            com.ignoreCurve = "true";
            com.supportPreviewPopup = "false";
            com.keyWidth = "@fraction/bottom_key_width_7";
            com.keyType = "CommaKey";
            KeySchema space = new KeySchema();
            space.keyName = "sk_sp";
            space.binType = "dict";
            space.foregroundType = "fitCenter";
            space.ignoreCurve = "true";
            space.ignoreStroke = "true";
            space.keyIcon = "@drawable/key_sp_normal";
            space.iconPreview = "@drawable/key_preview_space";
            space.keyWidth = "@fraction/bottom_key_width_space_emoji_small";
            space.altTextInCorner = "true";
            space.keyType = "SpaceKey";
            // Dot is the only key that places its alt text explicitly: 0dip on x with centre
            // alignment, and top alignment at the curve_keyboard_alt_text_y offset. It sets no
            // icon.
            KeySchema keyDot = new KeySchema();
            keyDot.altTextX = "0dip";
            keyDot.altTextXAlign = "center";
            keyDot.altTextYAlign = "top";
            keyDot.altTextY = "@dimen/curve_keyboard_alt_text_y";
            keyDot.keyName = "Dot";
            keyDot.ignoreCurve = "true";
            keyDot.supportPreviewPopup = "false";
            keyDot.keyWidth = "@fraction/bottom_key_width_1";
            keyDot.keyType = "Key";
            // The enter key is the only key in the file that sets keyX, and it carries the right
            // edge flag for the bottom row.
            KeySchema ent = new KeySchema();
            ent.keyX = "@fraction/bottom_key_width_2_minus";
            ent.keyName = "sk_ent";
            ent.backgroundType = "fun";
            ent.ignoreCurve = "true";
            ent.keyIcon = "@drawable/key_fore_enter";
            ent.keyEdgeFlags = "right";
            ent.mainOnlyTextSize = "@dimen/button_textsize";
            ent.keyWidth = "@fraction/bottom_key_width_2";
            ent.keyType = "EnterKey";

            schema3.keys = new KeySchema[]
                    {
                            subSchema, lng, emo_sym, com, space, keyDot, ent
                    };
        }
        // The row variables were declared outside the blocks, so they can be gathered here after
        // every block has closed. They are listed from the first row built to the last.
        this.mRows = new RowSchema[]{
                schema, schema1, schema2, schema3
        };

        // Like every flag in this class, canSplit is the string "true", not a boolean.
        this.canSplit = "true";
        this.numKeyboardSchemaId = "soft_full_keyboard_sub_schema";
        this.verticalGap = "0px";
        this.slideThreshold = "fraction/key_slide_threshold";
        this.altTextSize = "@dimen/keyboard_alt_text_size_small";
        this.keyWidth = "@fraction/twelve_key_width";
        // With four rows at 25%p and verticalGap 0px, the rows sum to 4 × 25 = 100%p.
        this.keyHeight = "25%p";
        this.horizontalGap = "0px";
        this.altTextInCorner = "bool/full_keyboard_text_layout_in_corner";
    }
}
