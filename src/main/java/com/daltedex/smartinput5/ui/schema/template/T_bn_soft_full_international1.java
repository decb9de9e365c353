/*
 * Describes a split-capable soft keyboard purely as data. The constructor fills inherited
 * KeyboardSchema fields with strings, builds three rows of character keys and a bottom row of
 * function keys, and stores the four rows in mRows. Every value, including flags such as "true"
 * and sizes such as "25%p", is stored as a string and is not parsed or checked here. The code
 * depends on one order: each row's key array is built before its key variables are reassigned for
 * the next row.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;

public class T_bn_soft_full_international1 extends KeyboardSchema
{
  /**
   * All setup happens here, and the class has no other members, so an instance is complete once
   * this constructor returns.
   */
  public T_bn_soft_full_international1()
  {
    this.height = "fraction/keyboard_height";
    this.slipThreshold = "60%p";
    this.hasDictSwitcher = "true";

    // Row 1 has thirteen entries: twelve letter keys, sk_1_1 to sk_1_12, with a zero-width
    // sk_place key between the sixth and seventh.
    RowSchema row1 = new RowSchema();
    row1.splitRow = "true";
    row1.splitWidth = "@fraction/split_block_width";
    // Only the first key of each upper row gets the left edge flag and the horizontalGap. The
    // other letter keys set only a name, a type and the mainTitleRef that every letter key in the
    // file shares.
    KeySchema key1 = new KeySchema();
    key1.keyName = "sk_1_1";
    key1.mainTitleRef = "ৌ";
    key1.keyEdgeFlags = "left";
    key1.horizontalGap = "@fraction/twelve_key_horizontal_gap";
    key1.keyType = "Key";
    KeySchema key2 = new KeySchema();
    key2.keyName = "sk_1_2";
    key2.mainTitleRef = "ৌ";
    key2.keyType = "Key";
    KeySchema key3 = new KeySchema();
    key3.keyName = "sk_1_3";
    key3.mainTitleRef = "ৌ";
    key3.keyType = "Key";
    KeySchema key4 = new KeySchema();
    key4.keyName = "sk_1_4";
    key4.mainTitleRef = "ৌ";
    key4.keyType = "Key";
    KeySchema key5 = new KeySchema();
    key5.keyName = "sk_1_5";
    key5.mainTitleRef = "ৌ";
    key5.keyType = "Key";
    KeySchema key6 = new KeySchema();
    key6.keyName = "sk_1_6";
    key6.mainTitleRef = "ৌ";
    key6.keyType = "Key";
    // The sk_place entry has keyWidth 0%p, background "place" and no preview popup, so it takes a
    // slot in the array without taking width. The same keyName appears once in each of the three
    // upper rows.
    KeySchema key7 = new KeySchema();
    key7.keyName = "sk_place";
    key7.backgroundType = "place";
    key7.ignoreCurve = "true";
    key7.supportPreviewPopup = "false";
    key7.keyWidth = "0%p";
    key7.keyType = "Key";
    KeySchema key8 = new KeySchema();
    key8.keyName = "sk_1_7";
    key8.mainTitleRef = "ৌ";
    key8.keyType = "Key";
    KeySchema key9 = new KeySchema();
    key9.keyName = "sk_1_8";
    key9.mainTitleRef = "ৌ";
    key9.keyType = "Key";
    KeySchema key10 = new KeySchema();
    key10.keyName = "sk_1_9";
    key10.mainTitleRef = "ৌ";
    key10.keyType = "Key";
    KeySchema key11 = new KeySchema();
    key11.keyName = "sk_1_10";
    key11.mainTitleRef = "ৌ";
    key11.keyType = "Key";
    KeySchema key12 = new KeySchema();
    key12.keyName = "sk_1_11";
    key12.mainTitleRef = "ৌ";
    key12.keyType = "Key";
    KeySchema key13 = new KeySchema();
    key13.keyName = "sk_1_12";
    key13.mainTitleRef = "ৌ";
    key13.keyEdgeFlags = "right";
    key13.keyType = "Key";
    // The array holds the objects themselves, so reassigning key1 to key13 below for row 2 leaves
    // this row intact. An array built after that reassignment would lose these keys.
    row1.keys = new KeySchema[] { key1, key2, key3, key4, key5, key6, key7, key8, key9, key10, key11, key12, key13 };

    RowSchema row2 = new RowSchema();
    row2.splitRow = "true";
    row2.splitWidth = "@fraction/split_block_width";
    // Row 2 repeats row 1's pattern with names sk_2_1 to sk_2_12 and the sk_place slot again at
    // index 6.
    key1 = new KeySchema();
    key1.keyName = "sk_2_1";
    key1.mainTitleRef = "ৌ";
    key1.keyEdgeFlags = "left";
    key1.horizontalGap = "@fraction/twelve_key_horizontal_gap";
    key1.keyType = "Key";
    key2 = new KeySchema();
    key2.keyName = "sk_2_2";
    key2.mainTitleRef = "ৌ";
    key2.keyType = "Key";
    key3 = new KeySchema();
    key3.keyName = "sk_2_3";
    key3.mainTitleRef = "ৌ";
    key3.keyType = "Key";
    key4 = new KeySchema();
    key4.keyName = "sk_2_4";
    key4.mainTitleRef = "ৌ";
    key4.keyType = "Key";
    key5 = new KeySchema();
    key5.keyName = "sk_2_5";
    key5.mainTitleRef = "ৌ";
    key5.keyType = "Key";
    key6 = new KeySchema();
    key6.keyName = "sk_2_6";
    key6.mainTitleRef = "ৌ";
    key6.keyType = "Key";
    key7 = new KeySchema();
    key7.keyName = "sk_place";
    key7.backgroundType = "place";
    key7.ignoreCurve = "true";
    key7.supportPreviewPopup = "false";
    key7.keyWidth = "0%p";
    key7.keyType = "Key";
    key8 = new KeySchema();
    key8.keyName = "sk_2_7";
    key8.mainTitleRef = "ৌ";
    key8.keyType = "Key";
    key9 = new KeySchema();
    key9.keyName = "sk_2_8";
    key9.mainTitleRef = "ৌ";
    key9.keyType = "Key";
    key10 = new KeySchema();
    key10.keyName = "sk_2_9";
    key10.mainTitleRef = "ৌ";
    key10.keyType = "Key";
    key11 = new KeySchema();
    key11.keyName = "sk_2_10";
    key11.mainTitleRef = "ৌ";
    key11.keyType = "Key";
    key12 = new KeySchema();
    key12.keyName = "sk_2_11";
    key12.mainTitleRef = "ৌ";
    key12.keyType = "Key";
    key13 = new KeySchema();
    key13.keyName = "sk_2_12";
    key13.mainTitleRef = "ৌ";
    key13.keyEdgeFlags = "right";
    key13.keyType = "Key";
    row2.keys = new KeySchema[] { key1, key2, key3, key4, key5, key6, key7, key8, key9, key10, key11, key12, key13 };

    // Row 3 has twelve entries: shift, four letters, sk_place at index 5, four more letters, a
    // zero-width non-joiner key and backspace. key13 is not reassigned and is left out of this
    // row.
    RowSchema row3 = new RowSchema();
    row3.splitRow = "true";
    row3.splitWidth = "@fraction/split_block_width";
    // The shift key is the only key here with an identifyId. It uses bottom_key_width_2 and its
    // own horizontalGap instead of the twelve-key gap.
    key1 = new KeySchema();
    key1.keyName = "sk_sft";
    key1.backgroundType = "fun_highlight";
    key1.triType = "hindishift";
    key1.keyIcon = "drawable/key_fore_shift";
    key1.keyEdgeFlags = "left";
    key1.keyWidth = "@fraction/bottom_key_width_2";
    key1.horizontalGap = "@fraction/twelve_shift_third_horizontal_gap";
    key1.keyType = "Key";
    key1.identifyId = "bengali_qwerty_keyboard_sk_sft";

    key2 = new KeySchema();
    key2.keyName = "sk_3_1";
    key2.mainTitleRef = "ৌ";
    key2.keyType = "Key";
    key3 = new KeySchema();
    key3.keyName = "sk_3_2";
    key3.mainTitleRef = "ৌ";
    key3.keyType = "Key";
    key4 = new KeySchema();
    key4.keyName = "sk_3_3";
    key4.mainTitleRef = "ৌ";
    key4.keyType = "Key";
    key5 = new KeySchema();
    key5.keyName = "sk_3_4";
    key5.mainTitleRef = "ৌ";
    key5.keyType = "Key";
    key6 = new KeySchema();
    key6.keyName = "sk_place";
    key6.backgroundType = "place";
    key6.ignoreCurve = "true";
    key6.supportPreviewPopup = "false";
    key6.keyWidth = "0%p";
    key6.keyType = "Key";
    key7 = new KeySchema();
    key7.keyName = "sk_3_5";
    key7.mainTitleRef = "ৌ";
    key7.keyType = "Key";
    key8 = new KeySchema();
    key8.keyName = "sk_3_6";
    key8.mainTitleRef = "ৌ";
    key8.keyType = "Key";
    key9 = new KeySchema();
    key9.keyName = "sk_3_7";
    key9.mainTitleRef = "ৌ";
    key9.keyType = "Key";
    key10 = new KeySchema();
    key10.keyName = "sk_3_8";
    key10.mainTitleRef = "ৌ";
    key10.keyType = "Key";
    key11 = new KeySchema();
    // The non-joiner key sets no keyWidth, uses one drawable for both icon and preview, and has
    // keyType ZeroWidthNonJoinerKey.
    key11.keyName = "sk_zwnj";
    key11.ignoreCurve = "true";
    key11.ignoreStroke = "true";
    key11.keyIcon = "@drawable/key_icon_zwnj";
    key11.iconPreview = "@drawable/key_icon_zwnj";
    key11.iconPreviewColorType = "preview_text_normal";
    key11.keyType = "ZeroWidthNonJoinerKey";
    key12 = new KeySchema();
    key12.keyName = "sk_bk";
    key12.backgroundType = "fun";
    key12.ignoreCurve = "true";
    key12.ignoreStroke = "true";
    key12.keyIcon = "drawable/key_fore_backspace";
    key12.keyEdgeFlags = "right";
    key12.keyWidth = "@fraction/bottom_key_width_2";
    key12.keyType = "BackSpaceKey";
    row3.keys = new KeySchema[] { key1, key2, key3, key4, key5, key6, key7, key8, key9, key10, key11, key12 };
    // This is a row-level width. Shift and backspace set their own widths and sk_place sets 0%p,
    // while the nine others (eight letters and the non-joiner) set none; at 7.78%p each those nine
    // would total 70.02%p.
    row3.keyWidth = "7.78%p";
    // The bottom row uses rowEdgeFlags "bottom" instead of the split settings, and each of its
    // seven keys sets an explicit keyWidth.
    RowSchema row4 = new RowSchema();
    row4.rowEdgeFlags = "bottom";
    // A new variable, key14, holds the symbol key while key2 to key7 are reused. key1 therefore
    // still points at row 3's shift key but is not placed in this row.
    KeySchema key14 = new KeySchema();
    key14.keyName = "sk_sym";
    key14.backgroundType = "fun";
    key14.ignoreCurve = "true";
    key14.keyEdgeFlags = "left";
    key14.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
    key14.keyWidth = "@fraction/bottom_key_width_1";
    key14.keyType = "Key";
    key2 = new KeySchema();
    key2.keyName = "sk_lng";
    key2.backgroundType = "fun";
    key2.triType = "opt_curve";
    key2.foregroundType = "fitCenter";
    key2.ignoreCurve = "true";
    key2.hasLongPressIcon = "true";
    key2.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
    key2.keyWidth = "@fraction/bottom_key_width_1";
    key2.keyType = "LanguageKey";
    key3 = new KeySchema();
    key3.keyName = "sk_smiley_open";
    key3.backgroundType = "fun";
    key3.ignoreCurve = "true";
    key3.keyIcon = "@drawable/key_fore_sym_emo";
    key3.keyWidth = "@fraction/bottom_key_width_1";
    key3.keyType = "Key";
    key4 = new KeySchema();
    // Only the comma and space keys set binType "dict".
    key4.keyName = "Comma";
    key4.binType = "dict";
    key4.foregroundType = "fitCenter";
    key4.ignoreCurve = "true";
    key4.supportPreviewPopup = "false";
    key4.keyWidth = "@fraction/bottom_key_width_1";
    key4.keyType = "CommaKey";
    key5 = new KeySchema();
    key5.keyName = "sk_sp";
    key5.binType = "dict";
    key5.foregroundType = "fitCenter";
    key5.ignoreCurve = "true";
    key5.ignoreStroke = "true";
    key5.keyIcon = "@drawable/key_sp_normal";
    key5.iconPreview = "@drawable/key_preview_space";
    key5.keyWidth = "@fraction/bottom_key_width_4";
    key5.altTextInCorner = "true";
    key5.keyType = "SpaceKey";
    key6 = new KeySchema();
    key6.altTextX = "0dip";
    key6.altTextXAlign = "center";
    key6.altTextYAlign = "top";
    key6.altTextY = "@dimen/curve_keyboard_alt_text_y";
    key6.keyName = "Dot";
    key6.ignoreCurve = "true";
    key6.supportPreviewPopup = "false";
    key6.keyWidth = "@fraction/bottom_key_width_1";
    key6.keyType = "Key";
    // The enter key is the only key in the file that sets keyX, and it carries the right edge flag
    // for the bottom row.
    key7 = new KeySchema();
    key7.keyX = "@fraction/bottom_key_width_2_minus";
    key7.keyName = "sk_ent";
    key7.backgroundType = "fun";
    key7.ignoreCurve = "true";
    key7.keyIcon = "@drawable/key_fore_enter";
    key7.keyEdgeFlags = "right";
    key7.mainOnlyTextSize = "@dimen/button_textsize";
    key7.keyWidth = "@fraction/bottom_key_width_6";
    key7.keyType = "EnterKey";
    row4.keys = new KeySchema[] { key14, key2, key3, key4, key5, key6, key7 };
    // The keyboard-wide assignments that follow are independent field writes, so their order after
    // mRows does not matter.
    this.mRows = new RowSchema[] { row1, row2, row3, row4 };
    this.canSplit = "true";
    this.numKeyboardSchemaId = "soft_full_keyboard_sub_schema";
    this.verticalGap = "0px";
    this.slideThreshold = "fraction/key_slide_threshold";
    this.altTextSize = "@dimen/keyboard_alt_text_size_small";
    this.keyWidth = "@fraction/twelve_key_width";
    // With four rows at 25%p each and verticalGap 0px, the rows sum to 4 × 25 = 100%p.
    this.keyHeight = "25%p";
    this.horizontalGap = "0px";
    this.altTextInCorner = "bool/full_keyboard_text_layout_in_corner";
  }
}
