/*
 * Builds, entirely in its constructor, a four-row keyboard layout as a tree of schema objects
 * whose settings are all strings, mostly resource references or percentages, which other code
 * resolves. Each RowSchema holds an ordered KeySchema array, so every key is created and filled
 * first, then gathered into its row's keys array, and mRows plus the keyboard-wide defaults are
 * assigned last. The three upper rows hold character keys that all share one mainTitleRef value
 * and differ only by keyName, with a zero-width sk_place key part way through each. The bottom row
 * holds the function keys, space and punctuation.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;

public class T_santhali_soft_full_international extends KeyboardSchema {

    public T_santhali_soft_full_international(){
// Height, slip threshold and dictionary switcher are keyboard-wide; the remaining keyboard
// defaults are assigned only after mRows, which works because nothing in this constructor reads
// them back.
this.height = "@fraction/keyboard_height";
        this.slipThreshold = "60%p";
        this.hasDictSwitcher = "true";

        RowSchema row1 = new RowSchema();

        // splitRow with splitWidth marks this row as divisible when canSplit (set at the end) is
        // on; rows 1 to 3 set it, the bottom row does not.
        row1.splitRow = "true";
row1.splitWidth = "@fraction/split_block_width";




        // Character keys set no keyWidth or keyHeight of their own, so they take the
        // keyboard-level keyWidth and keyHeight assigned at the end; only the outermost keys carry
        // edge flags, left here and right on the twelfth entry.
        KeySchema row1_1 = new KeySchema();
        row1_1.keyName = "sk_1_1";
        row1_1.mainTitleRef = "᱘";
        
        row1_1.keyEdgeFlags = "left";
        row1_1.keyType = "Key";

        KeySchema row1_2 = new KeySchema();
        row1_2.keyName = "sk_1_2";
        row1_2.mainTitleRef = "᱘";
        
        
        row1_2.keyType = "Key";

        KeySchema row1_3 = new KeySchema();
        row1_3.keyName = "sk_1_3";
        row1_3.mainTitleRef = "᱘";
        
        
        row1_3.keyType = "Key";

        KeySchema row1_4 = new KeySchema();
        row1_4.keyName = "sk_1_4";
        row1_4.mainTitleRef = "᱘";
        
        
        row1_4.keyType = "Key";

        KeySchema row1_5 = new KeySchema();
        row1_5.keyName = "sk_1_5";
        row1_5.mainTitleRef = "᱘";
        
        
        row1_5.keyType = "Key";

        // Spacer between the halves: five titled keys come before it and six after, and its 0%p
        // width means the unsplit row is just the eleven titled keys; ignoreCurve and no preview
        // popup keep it from acting like a character key.
        KeySchema row1_6 = new KeySchema();
        row1_6.keyName = "sk_place";
        row1_6.backgroundType = "place";
        row1_6.ignoreCurve = "true";
        row1_6.supportPreviewPopup = "false";
        
        row1_6.keyWidth = "0%p";
        row1_6.keyType = "Key";
        


        KeySchema row1_7 = new KeySchema();
        // Key names resume at sk_1_6 while the variable is row1_7, because the spacer uses an
        // array slot but no name number.
        row1_7.keyName = "sk_1_6";
        row1_7.mainTitleRef = "᱘";
        
        
        row1_7.keyType = "Key";

        KeySchema row1_8 = new KeySchema();
        row1_8.keyName = "sk_1_7";
        row1_8.mainTitleRef = "᱘";
        
        
        row1_8.keyType = "Key";

        KeySchema row1_9 = new KeySchema();
        row1_9.keyName = "sk_1_8";
        row1_9.mainTitleRef = "᱘";
        
        
        row1_9.keyType = "Key";

        KeySchema row1_10 = new KeySchema();
        row1_10.keyName = "sk_1_9";
        row1_10.mainTitleRef = "᱘";
        
        
        row1_10.keyType = "Key";

        KeySchema row1_11 = new KeySchema();
        row1_11.keyName = "sk_1_10";
        row1_11.mainTitleRef = "᱘";
        
        
        row1_11.keyType = "Key";

        KeySchema row1_12 = new KeySchema();
        row1_12.keyName = "sk_1_11";
        row1_12.mainTitleRef = "᱘";
        
        row1_12.keyEdgeFlags = "right";
        row1_12.keyType = "Key";



// Array order is the on-screen order, matching the left flag on the first entry and the right flag
// on the last; 12 entries, 11 with titles.
row1.keys = new KeySchema[]{row1_1, row1_2, row1_3, row1_4, row1_5, row1_6, row1_7, row1_8, row1_9, row1_10, row1_11, row1_12};

        RowSchema row2 = new RowSchema();

        row2.splitRow = "true";
row2.splitWidth = "@fraction/split_block_width";




        KeySchema row2_1 = new KeySchema();
        row2_1.keyName = "sk_2_1";
        row2_1.mainTitleRef = "᱘";
        
        row2_1.keyEdgeFlags = "left";
        // Only the first key of row 2 sets an explicit horizontalGap, and at 0%p it matches the
        // keyboard-level 0px gap, so it adds no offset.
        row2_1.horizontalGap = "0%p";
        row2_1.keyType = "Key";
        
        

        KeySchema row2_2 = new KeySchema();
        row2_2.keyName = "sk_2_2";
        row2_2.mainTitleRef = "᱘";
        
        
        row2_2.keyType = "Key";

        KeySchema row2_3 = new KeySchema();
        row2_3.keyName = "sk_2_3";
        row2_3.mainTitleRef = "᱘";
        
        
        row2_3.keyType = "Key";

        KeySchema row2_4 = new KeySchema();
        row2_4.keyName = "sk_2_4";
        row2_4.mainTitleRef = "᱘";
        
        
        row2_4.keyType = "Key";

        KeySchema row2_5 = new KeySchema();
        row2_5.keyName = "sk_2_5";
        row2_5.mainTitleRef = "᱘";
        
        
        row2_5.keyType = "Key";

        // Same split point as row 1: five titled keys, the spacer, then six more.
        KeySchema row2_6 = new KeySchema();
        row2_6.keyName = "sk_place";
        row2_6.backgroundType = "place";
        row2_6.ignoreCurve = "true";
        row2_6.supportPreviewPopup = "false";
        
        row2_6.keyWidth = "0%p";
        row2_6.keyType = "Key";

        KeySchema row2_7 = new KeySchema();
        row2_7.keyName = "sk_2_6";
        row2_7.mainTitleRef = "᱘";
        
        
        row2_7.keyType = "Key";

        KeySchema row2_8 = new KeySchema();
        row2_8.keyName = "sk_2_7";
        row2_8.mainTitleRef = "᱘";
        
        
        row2_8.keyType = "Key";

        KeySchema row2_9 = new KeySchema();
        row2_9.keyName = "sk_2_8";
        row2_9.mainTitleRef = "᱘";
        
        
        row2_9.keyType = "Key";

        KeySchema row2_10 = new KeySchema();
        row2_10.keyName = "sk_2_9";
        row2_10.mainTitleRef = "᱘";
        
        
        row2_10.keyType = "Key";

        KeySchema row2_11 = new KeySchema();
        row2_11.keyName = "sk_2_10";
        row2_11.mainTitleRef = "᱘";
        
        
        row2_11.keyType = "Key";

        KeySchema row2_12 = new KeySchema();
        row2_12.keyName = "sk_2_11";
        row2_12.mainTitleRef = "᱘";
        
        row2_12.keyEdgeFlags = "right";
        row2_12.keyType = "Key";


row2.keys = new KeySchema[]{row2_1, row2_2, row2_3, row2_4, row2_5, row2_6, row2_7, row2_8, row2_9, row2_10, row2_11, row2_12};

        RowSchema row3 = new RowSchema();

        row3.splitRow = "true";
row3.splitWidth = "@fraction/split_block_width";

        // Backspace is declared first but listed last in the keys array, which is what puts it at
        // the right end to match its right edge flag.
        KeySchema row3_bk = new KeySchema();
        row3_bk.keyName = "sk_bk";
        row3_bk.backgroundType = "fun";
        row3_bk.ignoreCurve = "true";
        row3_bk.ignoreStroke = "true";
        row3_bk.keyIcon = "drawable/key_fore_backspace";
        row3_bk.keyEdgeFlags = "right";
        row3_bk.keyWidth = "@fraction/bottom_key_width_1";
        row3_bk.keyType = "BackSpaceKey";
        

        KeySchema row3_1 = new KeySchema();
        row3_1.keyName = "sk_3_1";
        row3_1.mainTitleRef = "᱘";
        
        
        row3_1.keyType = "Key";

        KeySchema row3_2 = new KeySchema();
        row3_2.keyName = "sk_3_2";
        row3_2.mainTitleRef = "᱘";
        
        
        row3_2.keyType = "Key";

        KeySchema row3_3 = new KeySchema();
        row3_3.keyName = "sk_3_3";
        row3_3.mainTitleRef = "᱘";
        
        
        row3_3.keyType = "Key";

        KeySchema row3_4 = new KeySchema();
        row3_4.keyName = "sk_3_4";
        row3_4.mainTitleRef = "᱘";
        
        
        row3_4.keyType = "Key";

        // In row 3 the spacer follows four titled keys and precedes five plus backspace.
        KeySchema row3_5 = new KeySchema();
        row3_5.keyName = "sk_place";
        row3_5.backgroundType = "place";
        row3_5.ignoreCurve = "true";
        row3_5.supportPreviewPopup = "false";
        
        row3_5.keyWidth = "0%p";
        row3_5.keyType = "Key";
        

        KeySchema row3_6 = new KeySchema();
        row3_6.keyName = "sk_3_5";
        row3_6.mainTitleRef = "᱘";
        
        
        row3_6.keyType = "Key";

        KeySchema row3_7 = new KeySchema();
        row3_7.keyName = "sk_3_6";
        row3_7.mainTitleRef = "᱘";
        
        
        row3_7.keyType = "Key";

        KeySchema row3_8 = new KeySchema();
        row3_8.keyName = "sk_3_7";
        row3_8.mainTitleRef = "᱘";
        
        
        row3_8.keyType = "Key";

        KeySchema row3_9 = new KeySchema();
        row3_9.keyName = "sk_3_8";
        row3_9.mainTitleRef = "᱘";
        
        
        row3_9.keyType = "Key";

        KeySchema row3_10 = new KeySchema();
        row3_10.keyName = "sk_3_9";
        row3_10.mainTitleRef = "᱘";
        
        
        row3_10.keyType = "Key";

// Row 3 has 11 entries: nine titled keys, the spacer and backspace, with no shift key; the
// row-level keyWidth set next uses the same bottom_key_width_1 fraction as backspace.
row3.keys = new KeySchema[]{row3_1, row3_2, row3_3, row3_4, row3_5, row3_6, row3_7, row3_8, row3_9, row3_10, row3_bk};
row3.keyWidth = "@fraction/bottom_key_width_1";








        RowSchema row4 = new RowSchema();

        // Only the bottom row sets a row edge flag, and it sets no splitRow, unlike the three rows
        // above.
        row4.rowEdgeFlags = "bottom";



        // Language key: LanguageKey type, a long-press icon and the opt_curve tri-type; it is
        // declared first but is second in the row.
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
        

        // Listed first in the keys array even though declared after the language key, which is why
        // it, not the language key, carries the left edge flag.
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

        // Comma here is a plain Key with no title or icon set in this template, and is the only
        // key sized by bottom_key_width_7.
        KeySchema row4_comma = new KeySchema();
        row4_comma.keyName = "Comma";
        
        
        row4_comma.ignoreCurve = "true";
        row4_comma.supportPreviewPopup = "false";
row4_comma.keyWidth = "@fraction/bottom_key_width_7";

        row4_comma.keyType = "Key";

        // Space is the only key of type SpaceKey and the only one with a dict binType; its literal
        // altTextInCorner "true" overrides the keyboard-level resource value.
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

        // The dot key places its alt text centred at the top, using the same curve alt-text Y
        // dimension as other templates.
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

        // Enter is offset by keyX and sized with bottom_key_width_2, the same width fraction as
        // the symbol key at the opposite end.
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

// Seven keys from left to right: symbols, language, emoji, comma, space, dot, enter.
row4.keys = new KeySchema[]{row4_sym, row4_lang, row4_smile, row4_comma, row4_space, row4_dot, row4_enter};


// mRows fixes top-to-bottom order; with keyHeight 25%p and verticalGap 0px, four rows give 4 × 25
// = 100% of the keyboard height.
mRows = new RowSchema[]{row1 , row2 , row3 , row4};
this.canSplit = "true";
// Names a separate schema by id string rather than holding it as an object.
this.numKeyboardSchemaId = "soft_full_keyboard_sub_schema";
this.verticalGap = "0px";
this.slideThreshold = "@fraction/key_slide_threshold";
        this.altTextSize = "@dimen/keyboard_alt_text_size_small";
// Fallback width for every key that sets none, which here is all titled keys.
this.keyWidth = "@fraction/eleven_key_width";
this.keyHeight = "25%p";
this.horizontalGap = "0px";
// Keyboard default for corner alt text as a boolean resource; the space key overrides it with a
// literal.
this.altTextInCorner = "@bool/full_keyboard_text_layout_in_corner";
}
}
