package com.daltedex.applock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The app's scroll view, the base of its scrolling panels. */
public class TScrollView extends ScrollView {
    public TScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
