/*
 * Builds, in its constructor, a four-row keyboard layout as a tree of schema objects whose
 * settings are all strings that other code resolves. Every key is created and filled, gathered
 * into an ordered keys array on its RowSchema, and the rows are then set as mRows before the
 * keyboard-wide defaults. The three upper rows carry character keys sharing one mainTitleRef
 * value, told apart by keyName, each with a zero-width sk_place key inside. Row 3 adds shift and
 * backspace at its ends, and the bottom row holds the function keys. The widths are chosen so each
 * upper row sums to about 100%.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;

public class T_serbian_soft_full_curve_international extends KeyboardSchema {

    public T_serbian_soft_full_curve_international(){
this.height = "fraction/keyboard_height";
        this.slipThreshold = "60%p";
        this.hasDictSwitcher = "true";

        RowSchema row1 = new RowSchema();

        // Rows 1 to 3 declare themselves splittable with a shared split block width; canSplit at
        // the end turns splitting on for the keyboard.
        row1.splitRow = "true";
row1.splitWidth = "@fraction/split_block_width";




        // Character keys set no size, so each takes the keyboard-level keyWidth of 9.09%p and
        // keyHeight of 25%p; only the end keys carry edge flags.
        KeySchema row1_1 = new KeySchema();
        row1_1.keyName = "sk_1_1";
        row1_1.mainTitleRef = "W";
        
        row1_1.keyEdgeFlags = "left";
        row1_1.keyType = "Key";

        KeySchema row1_2 = new KeySchema();
        row1_2.keyName = "sk_1_2";
        row1_2.mainTitleRef = "W";
        
        
        row1_2.keyType = "Key";

        KeySchema row1_3 = new KeySchema();
        row1_3.keyName = "sk_1_3";
        row1_3.mainTitleRef = "W";
        
        
        row1_3.keyType = "Key";

        KeySchema row1_4 = new KeySchema();
        row1_4.keyName = "sk_1_4";
        row1_4.mainTitleRef = "W";
        
        
        row1_4.keyType = "Key";

        KeySchema row1_5 = new KeySchema();
        row1_5.keyName = "sk_1_5";
        row1_5.mainTitleRef = "W";
        
        
        row1_5.keyType = "Key";

        KeySchema row1_6 = new KeySchema();
        row1_6.keyName = "sk_1_6";
        row1_6.mainTitleRef = "W";
        
        
        row1_6.keyType = "Key";

        // Spacer after six titled keys, with five following; its 0%p width and disabled preview
        // leave the unsplit row unchanged.
        KeySchema row1_7 = new KeySchema();
        row1_7.keyName = "sk_place";
        row1_7.backgroundType = "place";
        row1_7.ignoreCurve = "true";
        row1_7.supportPreviewPopup = "false";
        
        row1_7.keyWidth = "0%p";
        row1_7.keyType = "Key";
        


        KeySchema row1_8 = new KeySchema();
        // Names continue at sk_1_7 because the spacer used a slot but no name number.
        row1_8.keyName = "sk_1_7";
        row1_8.mainTitleRef = "W";
        
        
        row1_8.keyType = "Key";

        KeySchema row1_9 = new KeySchema();
        row1_9.keyName = "sk_1_8";
        row1_9.mainTitleRef = "W";
        
        
        row1_9.keyType = "Key";

        KeySchema row1_10 = new KeySchema();
        row1_10.keyName = "sk_1_9";
        row1_10.mainTitleRef = "W";
        
        
        row1_10.keyType = "Key";

        KeySchema row1_11 = new KeySchema();
        row1_11.keyName = "sk_1_10";
        row1_11.mainTitleRef = "W";
        
        
        row1_11.keyType = "Key";

        KeySchema row1_12 = new KeySchema();
        row1_12.keyName = "sk_1_11";
        row1_12.mainTitleRef = "W";
        
        row1_12.keyEdgeFlags = "right";
        row1_12.keyType = "Key";


// 12 entries, 11 titled: 11 × 9.09 = 99.99%, so the row fills its width with the spacer adding
// nothing.
row1.keys = new KeySchema[]{row1_1, row1_2, row1_3, row1_4, row1_5, row1_6, row1_7, row1_8, row1_9, row1_10, row1_11, row1_12};


// Only row 1 sets text placement: main text centred vertically at 67%p, alt text at the top-right
// using the curve alt-text dimensions; rows 2 and 3 set none of these.
row1.mainTextYAlign = "center";
row1.mainTextY = "67%p";
row1.altTextX = "@dimen/curve_keyboard_alt_text_x";
row1.altTextXAlign = "right";
row1.altTextYAlign = "top";
row1.altTextY = "@dimen/curve_keyboard_alt_text_y";

        RowSchema row2 = new RowSchema();

        row2.splitRow = "true";
row2.splitWidth = "@fraction/split_block_width";




        KeySchema row2_1 = new KeySchema();
        row2_1.keyName = "sk_2_1";
        row2_1.mainTitleRef = "W";
        
        // Unlike the key above it, this first key of row 2 sets no horizontalGap, so it uses the
        // keyboard-level 0px.
        row2_1.keyEdgeFlags = "left";
        
        row2_1.keyType = "Key";
        
        


        KeySchema row2_2 = new KeySchema();
        row2_2.keyName = "sk_2_2";
        row2_2.mainTitleRef = "W";
        
        
        row2_2.keyType = "Key";

        KeySchema row2_3 = new KeySchema();
        row2_3.keyName = "sk_2_3";
        row2_3.mainTitleRef = "W";
        
        
        row2_3.keyType = "Key";

        KeySchema row2_4 = new KeySchema();
        row2_4.keyName = "sk_2_4";
        row2_4.mainTitleRef = "W";
        
        
        row2_4.keyType = "Key";

        KeySchema row2_5 = new KeySchema();
        row2_5.keyName = "sk_2_5";
        row2_5.mainTitleRef = "W";
        
        
        row2_5.keyType = "Key";

        KeySchema row2_6 = new KeySchema();
        row2_6.keyName = "sk_2_6";
        row2_6.mainTitleRef = "W";
        
        
        row2_6.keyType = "Key";

        // Row 2 splits at the same point as row 1: six titled keys, the spacer, five more.
        KeySchema row2_7 = new KeySchema();
        row2_7.keyName = "sk_place";
        row2_7.backgroundType = "place";
        row2_7.ignoreCurve = "true";
        row2_7.supportPreviewPopup = "false";
        
        row2_7.keyWidth = "0%p";
        row2_7.keyType = "Key";

        KeySchema row2_8 = new KeySchema();
        row2_8.keyName = "sk_2_7";
        row2_8.mainTitleRef = "W";
        
        
        row2_8.keyType = "Key";

        KeySchema row2_9 = new KeySchema();
        row2_9.keyName = "sk_2_8";
        row2_9.mainTitleRef = "W";
        
        
        row2_9.keyType = "Key";

        KeySchema row2_10 = new KeySchema();
        row2_10.keyName = "sk_2_9";
        row2_10.mainTitleRef = "W";
        
        
        row2_10.keyType = "Key";

        KeySchema row2_11 = new KeySchema();
        row2_11.keyName = "sk_2_10";
        row2_11.mainTitleRef = "W";
        
        
        row2_11.keyType = "Key";

        KeySchema row2_12 = new KeySchema();
        row2_12.keyName = "sk_2_11";
        row2_12.mainTitleRef = "W";
        
        row2_12.keyEdgeFlags = "right";
        row2_12.keyType = "Key";


// Same 12-entry shape as row 1, again 11 × 9.09 = 99.99% wide.
row2.keys = new KeySchema[]{row2_1, row2_2, row2_3, row2_4, row2_5, row2_6, row2_7, row2_8, row2_9, row2_10, row2_11, row2_12};



        RowSchema row3 = new RowSchema();

        row3.splitRow = "true";
row3.splitWidth = "@fraction/split_block_width";




        // Shift uses the highlight background and marks both triType and combineFlag as shift; its
        // explicit 13.63%p width replaces the default 9.09%p.
        KeySchema row3_caps = new KeySchema();
        row3_caps.keyName = "sk_sft";
        row3_caps.backgroundType = "fun_highlight";
        row3_caps.triType = "shift";
        row3_caps.combineFlag = "shift";

        row3_caps.ignoreCurve = "true";
        row3_caps.keyIcon = "drawable/key_fore_shift";
        
        row3_caps.keyEdgeFlags = "left";
row3_caps.keyWidth = "13.63%p";
        row3_caps.keyType = "Key";

        KeySchema row3_1 = new KeySchema();
        row3_1.keyName = "sk_3_1";
        row3_1.mainTitleRef = "W";
        
        
        row3_1.keyType = "Key";

        KeySchema row3_2 = new KeySchema();
        row3_2.keyName = "sk_3_2";
        row3_2.mainTitleRef = "W";
        
        
        row3_2.keyType = "Key";

        KeySchema row3_3 = new KeySchema();
        row3_3.keyName = "sk_3_3";
        row3_3.mainTitleRef = "W";
        
        
        row3_3.keyType = "Key";

        KeySchema row3_4 = new KeySchema();
        row3_4.keyName = "sk_3_4";
        row3_4.mainTitleRef = "W";
        
        
        row3_4.keyType = "Key";

        // The spacer follows shift and four titled keys, leaving four titled keys and backspace
        // after it.
        KeySchema row3_5 = new KeySchema();
        row3_5.keyName = "sk_place";
        row3_5.backgroundType = "place";
        row3_5.ignoreCurve = "true";
        row3_5.supportPreviewPopup = "false";
        
        row3_5.keyWidth = "0%p";
        row3_5.keyType = "Key";
        

        KeySchema row3_6 = new KeySchema();
        row3_6.keyName = "sk_3_5";
        row3_6.mainTitleRef = "W";
        
        
        row3_6.keyType = "Key";

        KeySchema row3_7 = new KeySchema();
        row3_7.keyName = "sk_3_6";
        row3_7.mainTitleRef = "W";
        
        
        row3_7.keyType = "Key";

        KeySchema row3_8 = new KeySchema();
        row3_8.keyName = "sk_3_7";
        row3_8.mainTitleRef = "W";
        
        
        row3_8.keyType = "Key";

        KeySchema row3_9 = new KeySchema();
        row3_9.keyName = "sk_3_8";
        row3_9.mainTitleRef = "W";
        
        
        row3_9.keyType = "Key";

        // Backspace mirrors shift with the same 13.63%p width and the opposite edge flag.
        KeySchema row3_bk = new KeySchema();
        row3_bk.keyName = "sk_bk";
        row3_bk.backgroundType = "fun";
        row3_bk.ignoreCurve = "true";
        row3_bk.ignoreStroke = "true";
        row3_bk.keyIcon = "drawable/key_fore_backspace";
        row3_bk.keyEdgeFlags = "right";
row3_bk.keyWidth = "13.63%p";
        row3_bk.keyType = "BackSpaceKey";
        
// Width check: 2 × 13.63 + 8 × 9.09 = 27.26 + 72.72 = 99.98%, with the spacer at 0, so the shorter
// letter run still fills the row.
row3.keys = new KeySchema[]{row3_caps, row3_1, row3_2, row3_3, row3_4, row3_5, row3_6, row3_7, row3_8, row3_9, row3_bk};
        


        RowSchema row4 = new RowSchema();

        // The bottom row sets an edge flag but no splitRow, unlike the three rows above.
        row4.rowEdgeFlags = "bottom";



        // Language key of type LanguageKey with a long-press icon; declared first but placed
        // second in the array.
        KeySchema row4_lang = new KeySchema();
        row4_lang.keyName = "sk_lng";
        row4_lang.backgroundType = "fun";
        row4_lang.triType = "opt_curve";
        row4_lang.foregroundType = "fitCenter";
        row4_lang.ignoreCurve = "true";
        row4_lang.hasLongPressIcon = "true";
        row4_lang.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
row4_lang.keyWidth = "@fraction/bottom_key_width_1";
        row4_lang.keyType = "LanguageKey";
        

        // First in the keys array, hence the left edge flag, and as wide as the enter key at the
        // other end.
        KeySchema row4_sym = new KeySchema();
        row4_sym.keyName = "sk_sym";
        row4_sym.backgroundType = "fun";
        row4_sym.ignoreCurve = "true";
        row4_sym.keyEdgeFlags = "left";
        row4_sym.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
row4_sym.keyWidth = "@fraction/bottom_key_width_2";
        row4_sym.keyType = "Key";
        
        

        KeySchema row4_smile = new KeySchema();
        row4_smile.keyName = "sk_smiley_open";
        row4_smile.backgroundType = "fun";
        row4_smile.ignoreCurve = "true";
        row4_smile.keyIcon = "@drawable/key_fore_sym_emo";
row4_smile.keyWidth = "@fraction/bottom_key_width_1";
        row4_smile.keyType = "Key";

        // Comma here is a CommaKey with the same dict binType and fitCenter foreground as the
        // space key, rather than a plain Key.
        KeySchema row4_comma = new KeySchema();
        row4_comma.keyName = "Comma";
        row4_comma.binType = "dict";
        row4_comma.foregroundType = "fitCenter";
        row4_comma.ignoreCurve = "true";

        row4_comma.supportPreviewPopup = "false";
row4_comma.keyWidth = "@fraction/bottom_key_width_7";

        row4_comma.keyType = "CommaKey";

        // Only SpaceKey in the layout; its literal altTextInCorner "true" overrides the
        // keyboard-level resource.
        KeySchema row4_space = new KeySchema();
        row4_space.keyName = "sk_sp";
        row4_space.binType = "dict";
        row4_space.foregroundType = "fitCenter";
        row4_space.ignoreCurve = "true";
        row4_space.ignoreStroke = "true";
        row4_space.keyIcon = "@drawable/key_sp_normal";
        row4_space.iconPreview = "@drawable/key_preview_space";
row4_space.keyWidth = "@fraction/bottom_key_width_space_emoji_small";
        row4_space.altTextInCorner = "true";
        row4_space.keyType = "SpaceKey";

        // Dot alt text is centred at the top, while row 1 puts alt text at the right.
        KeySchema row4_dot = new KeySchema();
        row4_dot.altTextX = "0dip";
row4_dot.altTextXAlign = "center";
row4_dot.altTextYAlign = "top";
row4_dot.altTextY = "@dimen/curve_keyboard_alt_text_y";
        row4_dot.keyName = "Dot";
        
        
        row4_dot.ignoreCurve = "true";
        row4_dot.supportPreviewPopup = "false";
row4_dot.keyWidth = "@fraction/bottom_key_width_1";
        row4_dot.keyType = "Key";

        // Enter is offset by keyX and uses bottom_key_width_2, matching the symbol key.
        KeySchema row4_enter = new KeySchema();
        row4_enter.keyX = "@fraction/bottom_key_width_2_minus";
        row4_enter.keyName = "sk_ent";
        row4_enter.backgroundType = "fun";
        row4_enter.ignoreCurve = "true";
        row4_enter.keyIcon = "@drawable/key_fore_enter";
        row4_enter.keyEdgeFlags = "right";
        row4_enter.mainOnlyTextSize = "@dimen/button_textsize";
row4_enter.keyWidth = "@fraction/bottom_key_width_2";
        row4_enter.keyType = "EnterKey";
        
// Left-to-right order: symbols, language, emoji, comma, space, dot, enter.
row4.keys = new KeySchema[]{row4_sym, row4_lang, row4_smile, row4_comma, row4_space, row4_dot, row4_enter};


// Four rows at keyHeight 25%p with 0px vertical gap add up to 4 × 25 = 100% of the height.
mRows = new RowSchema[]{row1 , row2 , row3 , row4};
this.canSplit = "true";
this.numKeyboardSchemaId = "soft_full_keyboard_sub_schema";
this.verticalGap = "0px";
this.slideThreshold = "fraction/key_slide_threshold";
        this.altTextSize = "@dimen/keyboard_alt_text_size_small";
// 9.09%p is about 100 / 11, the width that lets the eleven titled keys of rows 1 and 2 fill a row.
this.keyWidth = "9.09%p";
this.keyHeight = "25%p";
this.horizontalGap = "0px";
// Keyboard default for alt text in the corner; the space key overrides it.
this.altTextInCorner = "bool/full_keyboard_text_layout_in_corner";

}
}
