/*
 * A plain Button subclass, built in code from a context only.
 */
package com.daltedex.smartinput5.func.resource.ui;

import android.content.Context;
import android.widget.Button;

/** The app's button. */
public class TButton extends Button {
    public TButton(Context context) {
        super(context);
    }
}
