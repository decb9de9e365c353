package com.calvofen.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The install or download progress button that the bottom bar shows in place of its buttons. */
public class ColorInstallLoadProgress extends Button {
    public ColorInstallLoadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
