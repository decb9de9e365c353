/*
 * One shared instance hands out the assist panels' drawables, loading each from the application
 * context when asked.
 */
package com.daltedex.smartinput5.ui.assist.adapter;

import android.graphics.drawable.Drawable;

import com.daltedex.smartinput5.TPApplication;
import com.emoji.keyboard.touchpal.oppo.R;

/** The assist panels' icons. */
public class AssistResourceProvider {
    private static final AssistResourceProvider sInstance = new AssistResourceProvider();

    public static AssistResourceProvider getInstance() {
        return sInstance;
    }

    public Drawable getCloseIcon() {
        // A drawable is loaded on every call rather than cached here.
        return TPApplication.getAppContext().getDrawable(R.drawable.ai_close);
    }
}
