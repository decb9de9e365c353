/*
 * Builds one five-row soft keyboard layout entirely in its constructor, as a tree of schema
 * objects whose every setting is a string. Each KeySchema is filled in and then placed in its
 * RowSchema's keys array, and the finished rows are stored in mRows from top to bottom.
 * Keyboard-wide defaults for key size, gaps, alternate-text placement and thresholds are written
 * to inherited fields before and after the rows. Rows and single keys set only the values they
 * change. Nothing is parsed here: percentages, dip values and "@"-style resource references all
 * stay text for whatever code reads the schema.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;

/**
 * Declares no fields of its own; every assignment targets fields inherited from KeyboardSchema,
 * RowSchema or KeySchema.
 */
public class T_zawgyi_soft_qwerty_international extends KeyboardSchema {
    public T_zawgyi_soft_qwerty_international() {
      super();
  	  // Height is given as a fraction resource reference while slipThreshold is a literal
  	  // percentage string; both are stored unconverted.
  	  this.height = "@fraction/keyboard_height";
  	  this.slipThreshold = "60%p";
      {
        RowSchema row = new RowSchema();
        // Top row: ten letter keys at the keyboard default width of 10%p plus one 0%p placeholder,
        // so the widths add to 10 × 10 + 0 = 100 percent.
        row.splitRow = "true";
        row.splitWidth = "@fraction/split_block_width";
        {
          KeySchema key = new KeySchema();
          key.keyName = "sk_1_1";
          // Edge flags are set only on the outermost keys, left here and right on sk_1_10.
          key.keyEdgeFlags = "left";
          // sk_1_1, sk_1_6 and sk_1_10 each carry the normal main text size pair, while the row
          // itself is given the large pair further down.
          key.mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_only_text_size";
          key.mainTextSize = "@dimen/zawgyi_keyboard_main_text_size";
          key.keyType = "Key";
          
          KeySchema key1 = new KeySchema();
          key1.keyName = "sk_1_2";
          key1.keyType = "Key";
          
          KeySchema key2 = new KeySchema();
          key2.keyName = "sk_1_3";
          key2.keyType = "Key";
          
          KeySchema key3 = new KeySchema();
          key3.keyName = "sk_1_4";
          key3.keyType = "Key";
          
          KeySchema key4 = new KeySchema();
          key4.keyName = "sk_1_5";
          key4.keyType = "Key";
          
          KeySchema key5 = new KeySchema();
          // The placeholder sits between sk_1_5 and sk_1_6 and takes no width, ignores the curve
          // and shows no preview popup. The same block, under the same sk_place name, recurs at
          // this position in each of the four split rows.
          key5.keyName = "sk_place";
          key5.backgroundType = "place";
          key5.ignoreCurve = "true";
          key5.supportPreviewPopup = "false";
          key5.keyWidth = "0%p";
          key5.keyType = "Key";
          
          KeySchema key6 = new KeySchema();
          key6.keyName = "sk_1_6";
          key6.mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_only_text_size";
          key6.mainTextSize = "@dimen/zawgyi_keyboard_main_text_size";
          key6.keyType = "Key";
          
          KeySchema key7 = new KeySchema();
          key7.keyName = "sk_1_7";
          key7.keyType = "Key";
          
          KeySchema key8 = new KeySchema();
          // Only this key in the top row sets its own alternate-text offsets, and it uses the same
          // dimension for both X and Y.
          key8.altTextX = "@dimen/zawgyi_alt_padding_right";
          key8.altTextY = "@dimen/zawgyi_alt_padding_right";
          key8.keyName = "sk_1_8";
          key8.keyType = "Key";
          
          KeySchema key9 = new KeySchema();
          key9.keyName = "sk_1_9";
          key9.keyType = "Key";
          
          KeySchema key10 = new KeySchema();
          key10.keyName = "sk_1_10";
          key10.keyEdgeFlags = "right";
          key10.mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_only_text_size";
          key10.mainTextSize = "@dimen/zawgyi_keyboard_main_text_size";
          key10.keyType = "Key";
          
          // The array runs from the left-edge key first to the right-edge key last, with the
          // placeholder counted as the sixth of eleven entries.
          row.keys = new KeySchema[] {
            key,
            key1,
            key2,
            key3,
            key4,
            key5,
            key6,
            key7,
            key8,
            key9,
            key10
          };
        }
        // The row-wide large text sizes are plain field writes, so placing them after the keys
        // array changes nothing. The three keys that set their own sizes keep those values
        // alongside the row's.
        row.mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_only_text_size_large";
        row.mainTextSize = "@dimen/zawgyi_keyboard_main_text_size_large";
        
        RowSchema row1 = new RowSchema();
        // Second row: again ten letters plus a placeholder at 10%p each. sk_2_2 uses the large
        // size pair, sk_2_5, sk_2_7 and sk_2_8 use the small keyboard pair, and no row-wide text
        // size is set.
        row1.splitRow = "true";
        row1.splitWidth = "@fraction/split_block_width";
        {
          KeySchema key11 = new KeySchema();
          key11.keyName = "sk_2_1";
          key11.keyEdgeFlags = "left";
          key11.keyType = "Key";
          
          KeySchema key12 = new KeySchema();
          key12.keyName = "sk_2_2";
          key12.mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_only_text_size_large";
          key12.mainTextSize = "@dimen/zawgyi_keyboard_main_text_size_large";
          key12.keyType = "Key";
          
          KeySchema key13 = new KeySchema();
          key13.keyName = "sk_2_3";
          key13.keyType = "Key";
          
          KeySchema key14 = new KeySchema();
          key14.keyName = "sk_2_4";
          key14.keyType = "Key";
          
          KeySchema key15 = new KeySchema();
          key15.keyName = "sk_2_5";
          key15.mainOnlyTextSize = "@dimen/keyboard_main_text_size_small";
          key15.mainTextSize = "@dimen/keyboard_main_text_size_small";
          key15.keyType = "Key";
          
          KeySchema key16 = new KeySchema();
          key16.keyName = "sk_place";
          key16.backgroundType = "place";
          key16.ignoreCurve = "true";
          key16.supportPreviewPopup = "false";
          key16.keyWidth = "0%p";
          key16.keyType = "Key";
          
          KeySchema key17 = new KeySchema();
          key17.keyName = "sk_2_6";
          key17.keyType = "Key";
          
          KeySchema key18 = new KeySchema();
          key18.keyName = "sk_2_7";
          key18.mainOnlyTextSize = "@dimen/keyboard_main_text_size_small";
          key18.mainTextSize = "@dimen/keyboard_main_text_size_small";
          key18.keyType = "Key";
          
          KeySchema key19 = new KeySchema();
          key19.keyName = "sk_2_8";
          key19.mainOnlyTextSize = "@dimen/keyboard_main_text_size_small";
          key19.mainTextSize = "@dimen/keyboard_main_text_size_small";
          key19.keyType = "Key";
          
          KeySchema key20 = new KeySchema();
          key20.keyName = "sk_2_9";
          key20.keyType = "Key";
          
          KeySchema key21 = new KeySchema();
          key21.keyName = "sk_2_10";
          key21.keyEdgeFlags = "right";
          key21.keyType = "Key";
          
          row1.keys = new KeySchema[] {
            key11,
            key12,
            key13,
            key14,
            key15,
            key16,
            key17,
            key18,
            key19,
            key20,
            key21
          };
        }
        
        RowSchema row2 = new RowSchema();
        // Third row: only nine letter keys plus the placeholder. With the 5%p gap on sk_3_1, the
        // row spans 5 + 9 × 10 = 95 percent of the width.
        row2.splitRow = "true";
        row2.splitWidth = "@fraction/split_block_width";
        {
          KeySchema key22 = new KeySchema();
          key22.keyName = "sk_3_1";
          key22.keyEdgeFlags = "left";
          key22.mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_only_text_size";
          key22.mainTextSize = "@dimen/zawgyi_keyboard_main_text_size";
          // Only the left-edge key carries a horizontal gap; the keyboard default gap is 0px.
          key22.horizontalGap = "5%p";
          key22.keyType = "Key";
          
          KeySchema key23 = new KeySchema();
          key23.keyName = "sk_3_2";
          key23.keyType = "Key";
          
          KeySchema key24 = new KeySchema();
          key24.keyName = "sk_3_3";
          key24.mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_only_text_size";
          key24.mainTextSize = "@dimen/zawgyi_keyboard_main_text_size";
          key24.keyType = "Key";
          
          KeySchema key25 = new KeySchema();
          key25.keyName = "sk_3_4";
          key25.keyType = "Key";
          
          KeySchema key26 = new KeySchema();
          key26.keyName = "sk_place";
          key26.backgroundType = "place";
          key26.ignoreCurve = "true";
          key26.supportPreviewPopup = "false";
          key26.keyWidth = "0%p";
          key26.keyType = "Key";
          
          KeySchema key27 = new KeySchema();
          key27.keyName = "sk_3_5";
          key27.mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_only_text_size";
          key27.mainTextSize = "@dimen/zawgyi_keyboard_main_text_size";
          key27.keyType = "Key";
          
          KeySchema key28 = new KeySchema();
          key28.keyName = "sk_3_6";
          key28.keyType = "Key";
          
          KeySchema key29 = new KeySchema();
          key29.keyName = "sk_3_7";
          key29.keyType = "Key";
          
          KeySchema key30 = new KeySchema();
          key30.keyName = "sk_3_8";
          key30.keyType = "Key";
          
          KeySchema key31 = new KeySchema();
          key31.keyName = "sk_3_9";
          key31.keyEdgeFlags = "right";
          key31.mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_only_text_size";
          key31.mainTextSize = "@dimen/zawgyi_keyboard_main_text_size";
          key31.keyType = "Key";
          
          row2.keys = new KeySchema[] {
            key22,
            key23,
            key24,
            key25,
            key26,
            key27,
            key28,
            key29,
            key30,
            key31
          };
        }
        // At row level, alternate text uses zawgyi_padding_right for X but
        // zawgyi_alt_padding_right for Y, whereas the keyboard defaults use zawgyi_padding_right
        // for both.
        row2.altTextX = "@dimen/zawgyi_padding_right";
        row2.altTextY = "@dimen/zawgyi_alt_padding_right";
        row2.mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_only_text_size_large";
        row2.mainTextSize = "@dimen/zawgyi_keyboard_main_text_size_large";
        
        RowSchema row3 = new RowSchema();
        // Fourth row: shift and backspace frame eight letter keys. The letters take 8 × 10 = 80
        // percent, and the two function keys each take their width from bottom_key_width_1.
        row3.splitRow = "true";
        row3.splitWidth = "@fraction/split_block_width";
        {
          KeySchema key32 = new KeySchema();
          key32.keyName = "sk_sft";
          key32.backgroundType = "fun_highlight";
          // Shift is a plain Key type; its shift role shows only in its name, icon, highlighted
          // background and the hindishift triType string.
          key32.triType = "hindishift";
          key32.keyIcon = "@drawable/key_fore_shift";
          key32.keyEdgeFlags = "left";
          key32.keyWidth = "@fraction/bottom_key_width_1";
          key32.keyType = "Key";
          
          KeySchema key33 = new KeySchema();
          key33.keyName = "sk_4_1";
          key33.keyType = "Key";
          
          KeySchema key34 = new KeySchema();
          key34.altTextX = "@dimen/zawgyi_alt_padding_right";
          key34.altTextY = "@dimen/zawgyi_alt_padding_right";
          key34.keyName = "sk_4_2";
          key34.keyType = "Key";
          
          KeySchema key35 = new KeySchema();
          key35.keyName = "sk_4_3";
          key35.keyType = "Key";
          
          KeySchema key36 = new KeySchema();
          key36.keyName = "sk_4_4";
          key36.keyType = "Key";
          
          KeySchema key37 = new KeySchema();
          key37.keyName = "sk_place";
          key37.backgroundType = "place";
          key37.ignoreCurve = "true";
          key37.supportPreviewPopup = "false";
          key37.keyWidth = "0%p";
          key37.keyType = "Key";
          
          KeySchema key38 = new KeySchema();
          key38.keyName = "sk_4_5";
          key38.keyType = "Key";
          
          KeySchema key39 = new KeySchema();
          // sk_4_6 alone in this row uses button_padding for its alternate-text offsets and the
          // small main text sizes.
          key39.altTextX = "@dimen/button_padding";
          key39.altTextY = "@dimen/button_padding";
          key39.keyName = "sk_4_6";
          key39.mainOnlyTextSize = "@dimen/keyboard_main_text_size_small";
          key39.mainTextSize = "@dimen/keyboard_main_text_size_small";
          key39.keyType = "Key";
          
          KeySchema key40 = new KeySchema();
          key40.keyName = "sk_4_7";
          key40.keyType = "Key";
          
          KeySchema key41 = new KeySchema();
          key41.keyName = "sk_4_8";
          key41.keyType = "Key";
          
          KeySchema key42 = new KeySchema();
          key42.keyName = "sk_bk";
          key42.backgroundType = "fun";
          key42.ignoreCurve = "true";
          key42.ignoreStroke = "true";
          key42.keyIcon = "@drawable/key_fore_backspace";
          key42.keyEdgeFlags = "right";
          key42.keyWidth = "@fraction/bottom_key_width_1";
          // Backspace is the only key in this row whose keyType is not plain Key.
          key42.keyType = "BackSpaceKey";
          
          row3.keys = new KeySchema[] {
            key32,
            key33,
            key34,
            key35,
            key36,
            key37,
            key38,
            key39,
            key40,
            key41,
            key42
          };
        }
        
        RowSchema row4 = new RowSchema();
        // Bottom row: it sets no splitRow and has no placeholder, and each of its seven keys takes
        // its width from a fraction resource rather than the 10%p default.
        row4.rowEdgeFlags = "bottom";
        {
          KeySchema key43 = new KeySchema();
          key43.keyName = "sk_sym";
          key43.backgroundType = "fun";
          key43.ignoreCurve = "true";
          key43.keyEdgeFlags = "left";
          key43.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
          key43.keyWidth = "@fraction/bottom_key_width_2";
          key43.keyType = "Key";
          
          KeySchema key44 = new KeySchema();
          // The language key pairs a LanguageKey type with the opt_curve triType and marks itself
          // as having a long-press icon.
          key44.keyName = "sk_lng";
          key44.backgroundType = "fun";
          key44.triType = "opt_curve";
          key44.foregroundType = "fitCenter";
          key44.ignoreCurve = "true";
          key44.hasLongPressIcon = "true";
          key44.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
          key44.keyWidth = "@fraction/bottom_key_width_1";
          key44.keyType = "LanguageKey";
          
          KeySchema key45 = new KeySchema();
          key45.keyName = "sk_smiley_open";
          key45.backgroundType = "fun";
          key45.ignoreCurve = "true";
          key45.keyIcon = "@drawable/key_fore_sym_emo";
          key45.keyWidth = "@fraction/bottom_key_width_1";
          key45.keyType = "Key";
          
          KeySchema key46 = new KeySchema();
          // The comma's main text is centred horizontally and bottom-aligned, offset 0dip across
          // and 5dip down. binType dict appears only on this key.
          key46.mainTextXAlign = "center";
          key46.mainTextYAlign = "bottom";
          key46.mainTextX = "0dip";
          key46.mainTextY = "5dip";
          key46.keyName = "Comma";
          key46.binType = "dict";
          key46.foregroundType = "fitCenter";
          key46.ignoreCurve = "true";
          key46.supportPreviewPopup = "false";
          key46.keyWidth = "@fraction/bottom_key_width_7";
          key46.keyType = "CommaKey";
          
          KeySchema key47 = new KeySchema();
          key47.keyName = "sk_sp";
          key47.foregroundType = "fitCenter";
          key47.ignoreCurve = "true";
          key47.ignoreStroke = "true";
          key47.keyIcon = "@drawable/key_sp_normal";
          key47.iconPreview = "@drawable/key_preview_space";
          key47.keyWidth = "@fraction/bottom_key_width_space_emoji_small";
          // The space key sets altTextInCorner to the literal "true", overriding the boolean
          // resource used as the keyboard default.
          key47.altTextInCorner = "true";
          key47.keyType = "SpaceKey";
          
          KeySchema key48 = new KeySchema();
          key48.altTextX = "0dip";
          key48.altTextXAlign = "center";
          key48.altTextYAlign = "top";
          key48.altTextY = "@dimen/curve_keyboard_alt_text_y";
          key48.keyName = "Dot";
          key48.ignoreCurve = "true";
          key48.supportPreviewPopup = "false";
          key48.keyWidth = "@fraction/bottom_key_width_1";
          key48.keyType = "Key";
          
          KeySchema key49 = new KeySchema();
          // Enter is the only key here with an explicit keyX, taken from the
          // bottom_key_width_2_minus fraction; it still sets a width of bottom_key_width_2.
          key49.keyX = "@fraction/bottom_key_width_2_minus";
          key49.keyName = "sk_ent";
          key49.backgroundType = "fun";
          key49.ignoreCurve = "true";
          key49.keyIcon = "@drawable/key_fore_enter";
          key49.keyEdgeFlags = "right";
          key49.mainOnlyTextSize = "@dimen/button_textsize";
          key49.keyWidth = "@fraction/bottom_key_width_2";
          key49.keyType = "EnterKey";
          
          row4.keys = new KeySchema[] {
            key43,
            key44,
            key45,
            key46,
            key47,
            key48,
            key49
          };
        }
        // The bottom row is taller than the 19%p default, so the heights add to 4 × 19 + 24 = 100
        // percent of the keyboard height.
        row4.keyHeight = "24%p";
        
        // Row order in mRows is top to bottom. Any change in the row count has to keep the height
        // sum above in step.
        mRows = new RowSchema[] {
          row,
          row1,
          row2,
          row3,
          row4};
      }
      // canSplit, like every flag in the schema, is the string "true" rather than a boolean.
      this.canSplit = "true";
  	  // Names a separate schema by string id for the numeric sub-keyboard; nothing in the
  	  // constructor resolves it.
  	  this.numKeyboardSchemaId = "soft_full_keyboard_sub_schema";
  	  this.verticalGap = "0px";
  	  this.slideThreshold = "@fraction/key_slide_threshold";
  	  this.altTextX = "@dimen/zawgyi_padding_right";
  	  this.altTextXAlign = "right";
  	  this.altTextYAlign = "bottom";
  	  this.altTextY = "@dimen/zawgyi_padding_right";
  	  this.altTextSize = "@dimen/keyboard_alt_text_size_small";
  	  // These defaults cover every key that sets no width or height of its own: ten 10%p keys fill
  	  // a row, and four 19%p rows leave 24%p for the bottom row.
  	  this.keyWidth = "10%p";
  	  this.keyHeight = "19%p";
  	  this.horizontalGap = "0px";
  	  this.altTextInCorner = "@bool/full_keyboard_text_layout_in_corner";
}

}
