package com.daltedex.smartinput5.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Base of the bars the keyboard's candidate area is built of. */
public class CustomizableBaseView extends View {
    public CustomizableBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
