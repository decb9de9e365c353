/*
 * Fills in the smiley emoji layout entirely in its constructor. Four RowSchema objects are put in
 * mRows from top to bottom, each holding its KeySchema array from left to right, and the
 * keyboard-wide defaults are set after the rows. Nothing is measured or looked up here: every
 * value stays a string, and each key's keyType picks the key class made for it.
 */
package com.daltedex.smartinput5.ui.schema.template;

import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;
import com.daltedex.smartinput5.ui.schema.KeySchema;

/**
 * The smiley keyboard on its emoji tab: the smiley key of a language keyboard opens the tab that
 * is current (string setting 229). The tab row (the current tab is drawn pressed), two rows of
 * eight emoji at 12.5%p, and abc, space and backspace.
 */
public class T_smiley_soft_emoji extends KeyboardSchema
{
  public T_smiley_soft_emoji()
  {
    // Two tab keys of 50%p each fill the row; both are SmileyTabKey, and the edge flags mark the
    // first key as left and the last as right.
    RowSchema row1 = new RowSchema();
    KeySchema key1 = new KeySchema();
    key1.keyName = "sk_smiley_tab_emoji";
    key1.mainTitleRef = "☺";
    key1.backgroundType = "fun";
    key1.keyEdgeFlags = "left";
    key1.keyWidth = "50%p";
    key1.keyType = "SmileyTabKey";
    KeySchema key2 = new KeySchema();
    key2.keyName = "sk_smiley_tab_emoticon";
    key2.mainTitleRef = ":-)";
    key2.backgroundType = "fun";
    key2.keyEdgeFlags = "right";
    key2.keyWidth = "50%p";
    key2.keyType = "SmileyTabKey";
    row1.keys = new KeySchema[] { key1, key2 };
    RowSchema row2 = new RowSchema();
    // Set on the row rather than on each key. None of the eight keys sets its own width, so all
    // take 12.5%p, and 8 × 12.5 = 100%p fills the row.
    row2.keyWidth = "12.5%p";
    KeySchema key3 = new KeySchema();
    key3.keyName = "sk_smiley_2_1";
    key3.mainTitleRef = "😀";
    // A plain Key whose title is the emoji itself; it sets no icon, edge flag or width of its own.
    key3.keyType = "Key";
    KeySchema key4 = new KeySchema();
    key4.keyName = "sk_smiley_2_2";
    key4.mainTitleRef = "😂";
    key4.keyType = "Key";
    KeySchema key5 = new KeySchema();
    key5.keyName = "sk_smiley_2_3";
    key5.mainTitleRef = "😍";
    key5.keyType = "Key";
    KeySchema key6 = new KeySchema();
    key6.keyName = "sk_smiley_2_4";
    key6.mainTitleRef = "😘";
    key6.keyType = "Key";
    KeySchema key7 = new KeySchema();
    key7.keyName = "sk_smiley_2_5";
    key7.mainTitleRef = "😎";
    key7.keyType = "Key";
    KeySchema key8 = new KeySchema();
    key8.keyName = "sk_smiley_2_6";
    key8.mainTitleRef = "😢";
    key8.keyType = "Key";
    KeySchema key9 = new KeySchema();
    key9.keyName = "sk_smiley_2_7";
    key9.mainTitleRef = "😡";
    key9.keyType = "Key";
    KeySchema key10 = new KeySchema();
    key10.keyName = "sk_smiley_2_8";
    key10.mainTitleRef = "👍";
    key10.keyType = "Key";
    row2.keys = new KeySchema[] { key3, key4, key5, key6, key7, key8, key9, key10 };
    RowSchema row3 = new RowSchema();
    // The same row-level width for the second line of eight emoji.
    row3.keyWidth = "12.5%p";
    KeySchema key11 = new KeySchema();
    key11.keyName = "sk_smiley_3_1";
    key11.mainTitleRef = "🙏";
    key11.keyType = "Key";
    KeySchema key12 = new KeySchema();
    key12.keyName = "sk_smiley_3_2";
    key12.mainTitleRef = "🎉";
    key12.keyType = "Key";
    KeySchema key13 = new KeySchema();
    key13.keyName = "sk_smiley_3_3";
    key13.mainTitleRef = "❤";
    key13.keyType = "Key";
    KeySchema key14 = new KeySchema();
    key14.keyName = "sk_smiley_3_4";
    key14.mainTitleRef = "🔥";
    key14.keyType = "Key";
    KeySchema key15 = new KeySchema();
    key15.keyName = "sk_smiley_3_5";
    key15.mainTitleRef = "👋";
    key15.keyType = "Key";
    KeySchema key16 = new KeySchema();
    key16.keyName = "sk_smiley_3_6";
    key16.mainTitleRef = "🤔";
    key16.keyType = "Key";
    KeySchema key17 = new KeySchema();
    key17.keyName = "sk_smiley_3_7";
    key17.mainTitleRef = "😴";
    key17.keyType = "Key";
    KeySchema key18 = new KeySchema();
    key18.keyName = "sk_smiley_3_8";
    key18.mainTitleRef = "👀";
    key18.keyType = "Key";
    row3.keys = new KeySchema[] { key11, key12, key13, key14, key15, key16, key17, key18 };
    RowSchema row4 = new RowSchema();
    // Marks the last row as the keyboard's bottom edge.
    row4.rowEdgeFlags = "bottom";
    KeySchema key19 = new KeySchema();
    key19.keyName = "sk_abc";
    key19.mainTitleRef = "ABC";
    key19.backgroundType = "fun";
    key19.keyEdgeFlags = "left";
    // 20 + 60 + 20 = 100%p: abc and backspace flank a space key three times their width.
    key19.keyWidth = "20%p";
    key19.keyType = "Key";
    KeySchema key20 = new KeySchema();
    key20.keyName = "sk_sp";
    // Drawable references keep their "@" prefix. The space key has an icon and a separate preview
    // image, while backspace has only an icon.
    key20.keyIcon = "@drawable/key_sp_normal";
    key20.iconPreview = "@drawable/key_preview_space";
    key20.keyWidth = "60%p";
    key20.keyType = "SpaceKey";
    KeySchema key21 = new KeySchema();
    key21.keyName = "sk_bk";
    key21.backgroundType = "fun";
    key21.keyIcon = "@drawable/key_fore_backspace";
    key21.keyEdgeFlags = "right";
    key21.keyWidth = "20%p";
    key21.keyType = "BackSpaceKey";
    row4.keys = new KeySchema[] { key19, key20, key21 };
    this.mRows = new RowSchema[] { row1, row2, row3, row4 };
    // The height comes from a fraction resource rather than a literal; four rows at keyHeight 25%p
    // each make 100%p.
    this.height = "@fraction/keyboard_height";
    // No gaps between rows or keys, so the percentages above add up with nothing left over.
    this.verticalGap = "0px";
    this.horizontalGap = "0px";
    this.keyWidth = "10%p";
    this.keyHeight = "25%p";
    this.slideThreshold = "@fraction/key_slide_threshold";
  }
}
