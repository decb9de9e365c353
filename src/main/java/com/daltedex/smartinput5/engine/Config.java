package com.daltedex.smartinput5.engine;

import android.content.Context;

/** The screen orientation a setting belongs to (Configuration.ORIENTATION_PORTRAIT or _LANDSCAPE). */
public class Config {
    private final int mOrientation;

    public Config(int orientation) {
        mOrientation = orientation;
    }

    /** The orientation the context is in now. */
    public Config(Context context) {
        this(context.getResources().getConfiguration().orientation);
    }

    public int getOrientation() {
        return mOrientation;
    }
}
