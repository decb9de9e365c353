/*
 * A plain TextView subclass whose only constructor is the one used when inflating from layout XML.
 */
package com.daltedex.smartinput5.func.resource.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's text view. */
public class TTextView extends TextView {
    public TTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
