/*
 * Builds a fixed phone-pad keyboard layout entirely in the constructor, as a tree of schema
 * objects: each key is a KeySchema filled with string attributes, keys are grouped into RowSchema
 * arrays, and the rows go into mRows. Every value stays a string, either a literal size such as
 * "15%p" or "0px" or a reference such as "dimen/..." or "@drawable/...", so nothing is resolved or
 * checked here; later readers of the schema interpret them. The layout has four rows of three grid
 * keys, a seven-key bottom row, and a zero-height row whose three keys carry explicit positions.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;

public class T_cht_soft_phonepad extends KeyboardSchema {
    
    /**
     * Sets fields directly and never reads them back, so assignment order only decides which value
     * each field ends up holding; the keyboard-wide defaults at the end would give the same result
     * if assigned first.
     */
    public T_cht_soft_phonepad() {
        height = "fraction/keyboard_height";
        slipThreshold = "60%p";
        // The 85%p and 75%p match the area the four grid rows fill: a 15%p gap plus 3 × 23.3%p
        // keys gives 84.9%p of width, and 4 × 18.75%p rows give 75%p of height.
        shadowRect = "0%p:0%p:85%p:75%p";
        // Each row variable is declared outside its block and built inside it, so the key locals
        // stay scoped to one row while the row itself stays visible for mRows at the end.
        RowSchema rs1;
        {
            rs1 = new RowSchema();
            KeySchema key11;
            KeySchema key12;
            KeySchema key13;
            {
                key11 = new KeySchema();
                key11.keyName = "sk_1_1";
                // All twelve grid keys in rows 1 to 4 reuse this same mainTitleRef string; they
                // differ by keyName, which follows the sk_<row>_<column> pattern.
                key11.mainTitleRef = "\u3115\u3119\u3124\u3128";
                // Only the first key of each grid row sets horizontalGap, shifting that row 15%p
                // right; the other grid keys set none, leaving the keyboard-wide 0px value.
                key11.horizontalGap = "15%p";
                key11.keyType = "Key";
            }
            {
                key12 = new KeySchema();
                key12.keyName = "sk_1_2";
                key12.mainTitleRef = "\u3115\u3119\u3124\u3128";
                key12.keyType = "Key";
            }
            {
                key13 = new KeySchema();
                key13.keyName = "sk_1_3";
                key13.mainTitleRef = "\u3115\u3119\u3124\u3128";
                key13.keyType = "Key";
            }
            rs1.keys = new KeySchema[] { key11, key12, key13 };
        }
        RowSchema rs2;
        {
            rs2 = new RowSchema();
            KeySchema key21;
            KeySchema key22;
            KeySchema key23;
            {
                key21 = new KeySchema();
                key21.keyName = "sk_2_1";
                key21.mainTitleRef = "\u3115\u3119\u3124\u3128";
                key21.horizontalGap = "15%p";
                key21.keyType = "Key";
            }
            {
                key22 = new KeySchema();
                key22.keyName = "sk_2_2";
                key22.mainTitleRef = "\u3115\u3119\u3124\u3128";
                key22.keyType = "Key";
            }
            {
                key23 = new KeySchema();
                key23.keyName = "sk_2_3";
                key23.mainTitleRef = "\u3115\u3119\u3124\u3128";
                key23.keyType = "Key";
            }
            rs2.keys = new KeySchema[] { key21, key22, key23 };
        }
        RowSchema rs3;
        {
            rs3 = new RowSchema();
            KeySchema key31;
            KeySchema key32;
            KeySchema key33;
            {
                key31 = new KeySchema();
                key31.keyName = "sk_3_1";
                key31.mainTitleRef = "\u3115\u3119\u3124\u3128";
                key31.horizontalGap = "15%p";
                key31.keyType = "Key";
            }
            {
                key32 = new KeySchema();
                key32.keyName = "sk_3_2";
                key32.mainTitleRef = "\u3115\u3119\u3124\u3128";
                key32.keyType = "Key";
            }
            {
                key33 = new KeySchema();
                key33.keyName = "sk_3_3";
                key33.mainTitleRef = "\u3115\u3119\u3124\u3128";
                key33.keyType = "Key";
            }
            rs3.keys = new KeySchema[] { key31, key32, key33 };
        }
        RowSchema rs4;
        {
            rs4 = new RowSchema();
            KeySchema key41;
            KeySchema key42;
            KeySchema key43;
            {
                key41 = new KeySchema();
                key41.keyName = "sk_4_1";
                key41.mainTitleRef = "\u3115\u3119\u3124\u3128";
                key41.horizontalGap = "15%p";
                key41.keyType = "Key";
            }
            {
                key42 = new KeySchema();
                // key42 is the only grid key that sets its own text X, text Y and text size; the
                // 50%p and the two dimen references apply to this key alone.
                key42.mainTextX = "50%p";
                key42.mainTextY = "dimen/tone_text_offset_y";
                key42.keyName = "sk_4_2";
                key42.mainTitleRef = "\u3115\u3119\u3124\u3128";
                key42.mainTextSize = "dimen/tone_textsize";
                key42.keyType = "Key";
            }
            {
                key43 = new KeySchema();
                key43.keyName = "sk_4_3";
                key43.mainTitleRef = "\u3115\u3119\u3124\u3128";
                key43.keyType = "Key";
            }
            rs4.keys = new KeySchema[] { key41, key42, key43 };
        }
        RowSchema rs5;
        {
            rs5 = new RowSchema();
            // This is the only row that sets rowEdgeFlags.
            rs5.rowEdgeFlags = "bottom";
            KeySchema symKey;
            KeySchema langKey;
            KeySchema commaKey;
            KeySchema smileyKey;
            KeySchema spaceKey;
            KeySchema dotKey;
            KeySchema enterKey;
            {
                // The bottom row mixes key types: symKey, commaKey, smileyKey and dotKey use plain
                // "Key", while langKey, spaceKey and enterKey use LanguageKey, SpaceKey and
                // EnterKey. All seven widths are fraction references, so their sum cannot be
                // checked here.
                symKey = new KeySchema();
                symKey.keyName = "sk_sym";
                symKey.backgroundType = "fun";
                // symKey takes the left edge flag and enterKey the right, matching the first and
                // last entries of the seven-key array.
                symKey.keyEdgeFlags = "left";
                symKey.mainOnlyTextSize = "dimen/button_textsize";
                symKey.keyWidth = "fraction/bottom_key_width_2";
                symKey.keyType = "Key";
            }
            {
                langKey = new KeySchema();
                langKey.keyName = "sk_lng";
                langKey.backgroundType = "fun";
                langKey.triType = "opt_curve";
                langKey.foregroundType = "fitCenter";
                langKey.hasLongPressIcon = "true";
                langKey.mainOnlyTextSize = "dimen/button_textsize";
                langKey.keyWidth = "fraction/bottom_key_width_1";
                langKey.keyType = "LanguageKey";
            }
            {
                commaKey = new KeySchema();
                commaKey.keyName = "Comma";
                commaKey.ignoreCurve = "true";
                commaKey.supportPreviewPopup = "false";
                commaKey.keyWidth = "@fraction/bottom_key_width_7";
                commaKey.keyType = "Key";
            }
            {
                smileyKey = new KeySchema();
                smileyKey.keyName = "sk_smiley_open";
                smileyKey.ignoreCurve = "true";
                smileyKey.keyIcon = "@drawable/key_fore_sym_emo";
                smileyKey.keyWidth = "@fraction/bottom_key_width_1";
                smileyKey.keyType = "Key";
            }
            {
                spaceKey = new KeySchema();
                spaceKey.keyName = "sk_sp";
                spaceKey.foregroundType = "fitCenter";
                spaceKey.keyIcon = "@drawable/key_sp_normal";
                spaceKey.iconPreview = "drawable/key_preview_space";
                spaceKey.mainOnlyTextSize = "@dimen/space_button_textsize";
                spaceKey.keyWidth = "@fraction/bottom_key_width_space_email_small";
                spaceKey.keyType = "SpaceKey";
            }
            {
                dotKey = new KeySchema();
                dotKey.altTextX = "0dip";
                dotKey.altTextXAlign = "center";
                dotKey.altTextYAlign = "top";
                dotKey.altTextY = "@dimen/curve_keyboard_alt_text_y";
                dotKey.keyName = "Dot";
                dotKey.supportPreviewPopup = "false";
                dotKey.keyWidth = "fraction/bottom_key_width_1";
                dotKey.keyType = "Key";
            }
            {
                enterKey = new KeySchema();
                // enterKey is the only bottom-row key given a keyX, and it is a fraction reference
                // rather than a %p value.
                enterKey.keyX = "fraction/bottom_key_width_2_minus";
                enterKey.keyName = "sk_ent";
                enterKey.backgroundType = "fun";
                enterKey.keyIcon = "@drawable/key_fore_enter";
                enterKey.keyEdgeFlags = "right";
                enterKey.mainOnlyTextSize = "dimen/button_textsize";
                enterKey.keyWidth = "fraction/bottom_key_width_2";
                enterKey.keyType = "EnterKey";
            }
            rs5.keys = new KeySchema[] { symKey, langKey, commaKey, smileyKey, spaceKey, dotKey, enterKey };
            // The bottom row is 25%p tall against 18.75%p for each grid row: 4 × 18.75 + 25 = 100,
            // so the stacked rows add up to the full 100%p.
            rs5.keyHeight = "25%p";
        }
        RowSchema rs6;
        {
            // This row sets keyHeight to 0%p, so it adds no height of its own below the bottom
            // row; its keys instead carry keyX 85%p and keyY 0, 25 and 50%p, each 25%p tall, which
            // stacks them into a column spanning 0 to 75%p, the same span as the four grid rows.
            rs6 = new RowSchema();
            KeySchema backspaceKey;
            KeySchema numKey;
            KeySchema abcKey;
            {
                backspaceKey = new KeySchema();
                backspaceKey.keyX = "85%p";
                backspaceKey.keyY = "0%p";
                backspaceKey.keyName = "sk_bk";
                backspaceKey.backgroundType = "fun";
                backspaceKey.keyIcon = "drawable/key_fore_backspace";
                backspaceKey.keyEdgeFlags = "right";
                backspaceKey.keyWidth = "15%p";
                backspaceKey.keyHeight = "25%p";
                backspaceKey.keyType = "BackSpaceKey";
            }
            {
                numKey = new KeySchema();
                numKey.keyX = "85%p";
                numKey.keyY = "25%p";
                numKey.keyName = "sk_num";
                // numKey is the only key in this layout with the fun_highlight background; every
                // other key that sets backgroundType uses fun.
                numKey.backgroundType = "fun_highlight";
                numKey.keyEdgeFlags = "right";
                numKey.mainOnlyTextSize = "dimen/button_textsize";
                numKey.keyWidth = "15%p";
                numKey.keyHeight = "25%p";
                numKey.keyType = "Key";
            }
            {
                abcKey = new KeySchema();
                abcKey.keyX = "85%p";
                abcKey.keyY = "50%p";
                abcKey.keyName = "sk_abc";
                abcKey.backgroundType = "fun";
                // abcKey sets triType separator and hasLongPressIcon false, whereas langKey sets
                // opt_curve and true.
                abcKey.triType = "separator";
                abcKey.hasLongPressIcon = "false";
                abcKey.keyEdgeFlags = "right";
                abcKey.keyWidth = "15%p";
                abcKey.keyHeight = "25%p";
                abcKey.keyType = "Key";
            }
            rs6.keys = new KeySchema[] { backspaceKey, numKey, abcKey };
            rs6.keyHeight = "0%p";
        }
        // rs6 comes last even though its keys sit beside the top grid rows, because their
        // positions are given by keyX and keyY rather than by where the row falls in this array.
        mRows = new RowSchema[] { rs1, rs2, rs3, rs4, rs5, rs6 };
        verticalGap = "0px";
        slideThreshold = "fraction/key_slide_threshold";
        supportPreviewPopup = "false";
        mainOnlyTextSize = "dimen/cht_phonepad_main_only_text_size";
        // Keyboard-wide defaults; the twelve grid keys set no keyWidth or keyHeight of their own,
        // so these 23.3%p and 18.75%p values are the only widths and heights this schema supplies
        // for them.
        keyWidth = "23.3%p";
        keyHeight = "18.75%p";
        horizontalGap = "0px";
        altTextInCorner = "true";
    }
}
