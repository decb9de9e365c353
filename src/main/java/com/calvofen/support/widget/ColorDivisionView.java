package com.calvofen.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A row split into a left and a right text; subclasses inflate the texts into it. */
public class ColorDivisionView extends RelativeLayout {
    TextView leftText;
    TextView rightText;

    public ColorDivisionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
