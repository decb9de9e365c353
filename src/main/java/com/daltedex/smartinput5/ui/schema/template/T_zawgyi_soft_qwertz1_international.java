/*
 * Builds a four-row soft keyboard layout in its constructor, using the same schema objects and
 * string settings as the five-row layout above. Each key is filled in and put into its row's keys
 * array, and the rows are stored in mRows top to bottom. Keyboard defaults, set around the rows,
 * size letter keys at 9.09%p wide and each row at 25%p high. The first three rows carry splitRow
 * "true" with a zero-width sk_place entry after the fifth key. The bottom row holds the function,
 * comma, space, dot and enter keys.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;

/**
 * Declares no fields of its own; every setting is written to inherited schema fields.
 */
public class T_zawgyi_soft_qwertz1_international extends KeyboardSchema {
    public T_zawgyi_soft_qwertz1_international() {
      super();
  	  this.height = "@fraction/keyboard_height";
  	  this.slipThreshold = "60%p";
      {
        RowSchema row = new RowSchema();
        // Top row: eleven letter keys plus a 0%p placeholder. At the 9.09%p default, the letters
        // span 11 × 9.09 = 99.99 percent of the width.
        row.splitRow = "true";
        row.splitWidth = "@fraction/split_block_width";
        {
          KeySchema key = new KeySchema();
          key.keyName = "sk_1_1";
          key.keyEdgeFlags = "left";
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
          // The placeholder between sk_1_5 and sk_1_6 takes no width, ignores the curve and shows
          // no popup. The same block recurs after the fifth key of each split row.
          key5.keyName = "sk_place";
          key5.backgroundType = "place";
          key5.ignoreCurve = "true";
          key5.supportPreviewPopup = "false";
          key5.keyWidth = "0%p";
          key5.keyType = "Key";
          
          KeySchema key6 = new KeySchema();
          key6.keyName = "sk_1_6";
          key6.keyType = "Key";
          
          KeySchema key7 = new KeySchema();
          key7.keyName = "sk_1_7";
          key7.keyType = "Key";
          
          KeySchema key8 = new KeySchema();
          key8.keyName = "sk_1_8";
          key8.keyType = "Key";
          
          KeySchema key9 = new KeySchema();
          key9.keyName = "sk_1_9";
          key9.keyType = "Key";
          
          KeySchema key10 = new KeySchema();
          key10.keyName = "sk_1_10";
          key10.keyType = "Key";
          
          KeySchema key11 = new KeySchema();
          key11.keyName = "sk_1_11";
          key11.keyEdgeFlags = "right";
          key11.keyType = "Key";
          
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
            key10,
            key11
          };
        }
        
        RowSchema row1 = new RowSchema();
        // Second row: the same shape as the top row, eleven letters from sk_2_1 to sk_2_11 plus
        // the placeholder, with no row or key size overrides.
        row1.splitRow = "true";
        row1.splitWidth = "@fraction/split_block_width";
        {
          KeySchema key12 = new KeySchema();
          key12.keyName = "sk_2_1";
          key12.keyEdgeFlags = "left";
          key12.keyType = "Key";
          
          KeySchema key13 = new KeySchema();
          key13.keyName = "sk_2_2";
          key13.keyType = "Key";
          
          KeySchema key14 = new KeySchema();
          key14.keyName = "sk_2_3";
          key14.keyType = "Key";
          
          KeySchema key15 = new KeySchema();
          key15.keyName = "sk_2_4";
          key15.keyType = "Key";
          
          KeySchema key16 = new KeySchema();
          key16.keyName = "sk_2_5";
          key16.keyType = "Key";
          
          KeySchema key17 = new KeySchema();
          key17.keyName = "sk_place";
          key17.backgroundType = "place";
          key17.ignoreCurve = "true";
          key17.supportPreviewPopup = "false";
          key17.keyWidth = "0%p";
          key17.keyType = "Key";
          
          KeySchema key18 = new KeySchema();
          key18.keyName = "sk_2_6";
          key18.keyType = "Key";
          
          KeySchema key19 = new KeySchema();
          key19.keyName = "sk_2_7";
          key19.keyType = "Key";
          
          KeySchema key20 = new KeySchema();
          key20.keyName = "sk_2_8";
          key20.keyType = "Key";
          
          KeySchema key21 = new KeySchema();
          key21.keyName = "sk_2_9";
          key21.keyType = "Key";
          
          KeySchema key22 = new KeySchema();
          key22.keyName = "sk_2_10";
          key22.keyType = "Key";
          
          KeySchema key23 = new KeySchema();
          key23.keyName = "sk_2_11";
          key23.keyEdgeFlags = "right";
          key23.keyType = "Key";
          
          row1.keys = new KeySchema[] {
            key12,
            key13,
            key14,
            key15,
            key16,
            key17,
            key18,
            key19,
            key20,
            key21,
            key22,
            key23
          };
        }
        
        RowSchema row2 = new RowSchema();
        // Third row: shift, eight letter keys, the placeholder and backspace. Unlike the rows
        // above, it sets a row-wide key width further down.
        row2.splitRow = "true";
        row2.splitWidth = "@fraction/split_block_width";
        {
          KeySchema key24 = new KeySchema();
          key24.keyName = "sk_sft";
          key24.backgroundType = "fun_highlight";
          key24.triType = "hindishift";
          key24.keyIcon = "@drawable/key_fore_shift";
          key24.keyEdgeFlags = "left";
          key24.keyWidth = "@fraction/bottom_key_width_1";
          key24.keyType = "Key";
          // Shift is the only key in this layout given an identifyId; no code in this constructor
          // reads it.
          key24.identifyId = "zawgyi_keyboard_sk_sft";
          
          KeySchema key25 = new KeySchema();
          key25.keyName = "sk_3_1";
          key25.keyType = "Key";
          
          KeySchema key26 = new KeySchema();
          key26.keyName = "sk_3_2";
          key26.keyType = "Key";
          
          KeySchema key27 = new KeySchema();
          key27.keyName = "sk_3_3";
          key27.keyType = "Key";
          
          KeySchema key28 = new KeySchema();
          key28.keyName = "sk_3_4";
          key28.keyType = "Key";
          
          KeySchema key29 = new KeySchema();
          key29.keyName = "sk_place";
          key29.backgroundType = "place";
          key29.ignoreCurve = "true";
          key29.supportPreviewPopup = "false";
          key29.keyWidth = "0%p";
          key29.keyType = "Key";
          
          KeySchema key30 = new KeySchema();
          key30.keyName = "sk_3_5";
          key30.keyType = "Key";
          
          KeySchema key31 = new KeySchema();
          key31.keyName = "sk_3_6";
          key31.keyType = "Key";
          
          KeySchema key32 = new KeySchema();
          key32.keyName = "sk_3_7";
          key32.keyType = "Key";
          
          KeySchema key33 = new KeySchema();
          key33.keyName = "sk_3_8";
          key33.keyType = "Key";
          
          KeySchema key34 = new KeySchema();
          // Backspace mirrors shift's width resource, so both ends of the row take
          // bottom_key_width_1.
          key34.keyName = "sk_bk";
          key34.backgroundType = "fun";
          key34.ignoreCurve = "true";
          key34.ignoreStroke = "true";
          key34.keyIcon = "@drawable/key_fore_backspace";
          key34.keyEdgeFlags = "right";
          key34.keyWidth = "@fraction/bottom_key_width_1";
          key34.keyType = "BackSpaceKey";
          
          row2.keys = new KeySchema[] {
            key24,
            key25,
            key26,
            key27,
            key28,
            key29,
            key30,
            key31,
            key32,
            key33,
            key34
          };
        }
        // The row-wide 10%p width replaces the 9.09%p keyboard default for this row's letters,
        // giving 8 × 10 = 80 percent. Shift, backspace and the placeholder each keep their own
        // widths.
        row2.keyWidth = "10%p";
        
        RowSchema row3 = new RowSchema();
        // Bottom row: unsplit, with eight keys whose widths all come from fraction resources.
        row3.rowEdgeFlags = "bottom";
        {
          KeySchema key35 = new KeySchema();
          key35.keyName = "sk_sym";
          key35.backgroundType = "fun";
          key35.ignoreCurve = "true";
          key35.keyEdgeFlags = "left";
          key35.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
          key35.keyWidth = "@fraction/bottom_key_width_2";
          key35.keyType = "Key";
          
          KeySchema key36 = new KeySchema();
          key36.keyName = "sk_lng";
          key36.backgroundType = "fun";
          key36.triType = "opt_curve";
          key36.foregroundType = "fitCenter";
          key36.ignoreCurve = "true";
          key36.hasLongPressIcon = "true";
          key36.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
          key36.keyWidth = "@fraction/bottom_key_width_1";
          key36.keyType = "LanguageKey";
          
          KeySchema key37 = new KeySchema();
          key37.keyName = "sk_smiley_open";
          key37.backgroundType = "fun";
          key37.ignoreCurve = "true";
          key37.keyIcon = "@drawable/key_fore_sym_emo";
          key37.keyWidth = "@fraction/bottom_key_width_1";
          key37.keyType = "Key";
          
          KeySchema key38 = new KeySchema();
          // The comma sets only bottom alignment for its main text, with no horizontal alignment
          // or offsets.
          key38.mainTextYAlign = "bottom";
          key38.keyName = "Comma";
          key38.binType = "dict";
          key38.foregroundType = "fitCenter";
          key38.ignoreCurve = "true";
          key38.supportPreviewPopup = "false";
          key38.keyWidth = "@fraction/bottom_key_width_7";
          key38.keyType = "CommaKey";
          
          KeySchema key39 = new KeySchema();
          key39.keyName = "sk_sp";
          key39.foregroundType = "fitCenter";
          key39.ignoreCurve = "true";
          key39.ignoreStroke = "true";
          key39.keyIcon = "@drawable/key_sp_normal";
          key39.iconPreview = "@drawable/key_preview_space";
          // The space key uses the bottom_key_width_5_emoji fraction and a literal "true" for
          // altTextInCorner.
          key39.keyWidth = "@fraction/bottom_key_width_5_emoji";
          key39.altTextInCorner = "true";
          key39.keyType = "SpaceKey";
          
          KeySchema key40 = new KeySchema();
          key40.altTextX = "0dip";
          key40.altTextXAlign = "center";
          key40.altTextYAlign = "top";
          key40.altTextY = "@dimen/curve_keyboard_alt_text_y";
          key40.keyName = "Dot";
          key40.ignoreCurve = "true";
          key40.supportPreviewPopup = "false";
          key40.keyWidth = "@fraction/bottom_key_width_1";
          key40.keyType = "Key";
          
          KeySchema key41 = new KeySchema();
          // sk_change sits between Dot and enter, is a plain Key type and takes the same text size
          // and width resources as sk_sym.
          key41.keyName = "sk_change";
          key41.backgroundType = "fun";
          key41.ignoreCurve = "true";
          key41.mainOnlyTextSize = "@dimen/en_lang_sym_textsize";
          key41.keyWidth = "@fraction/bottom_key_width_2";
          key41.keyType = "Key";
          
          KeySchema key42 = new KeySchema();
          // Enter alone sets an explicit keyX, from bottom_key_width_2_minus, alongside its
          // bottom_key_width_2 width.
          key42.keyX = "@fraction/bottom_key_width_2_minus";
          key42.keyName = "sk_ent";
          key42.backgroundType = "fun";
          key42.ignoreCurve = "true";
          key42.keyIcon = "@drawable/key_fore_enter";
          key42.keyEdgeFlags = "right";
          key42.mainOnlyTextSize = "@dimen/button_textsize";
          key42.keyWidth = "@fraction/bottom_key_width_2";
          key42.keyType = "EnterKey";
          
          row3.keys = new KeySchema[] {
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
        
        // Four rows at the 25%p default height add up to 4 × 25 = 100 percent of the keyboard
        // height. Adding a row without changing keyHeight would exceed that.
        mRows = new RowSchema[] {
          row,
          row1,
          row2,
          row3};
      }
      this.canSplit = "true";
  	  this.numKeyboardSchemaId = "soft_full_keyboard_sub_schema";
  	  this.verticalGap = "0px";
  	  this.slideThreshold = "@fraction/key_slide_threshold";
  	  // Only the main-only text size is set at keyboard level; no main text size or alternate-text
  	  // placement is given here.
  	  this.mainOnlyTextSize = "@dimen/zawgyi_keyboard_main_text_size_large";
  	  this.altTextSize = "@dimen/keyboard_alt_text_size_small";
  	  // 9.09%p is set so that eleven keys nearly fill a row, 99.99 percent. The third row
  	  // overrides it.
  	  this.keyWidth = "9.09%p";
  	  // Every row uses this height, since no row sets its own keyHeight.
  	  this.keyHeight = "25%p";
  	  this.horizontalGap = "0px";
  	  this.altTextInCorner = "@bool/full_keyboard_text_layout_in_corner";
}

}
