/*
 * Builds the drawable painted behind the candidate bar, a flat color read from the app's resources
 * on each call.
 */
package com.daltedex.smartinput5.engine;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.emoji.keyboard.touchpal.oppo.R;

/** The surfaces painted behind the IME's views. */
public class SurfaceManager {
    private final Context context;

    SurfaceManager(Context context) {
        this.context = context;
    }

    public Drawable getCandidateBgDrawable() {
        // A new ColorDrawable is made per call, so no caller shares its instance with another.
        return new ColorDrawable(context.getResources().getColor(R.color.candidate_bg));
    }
}
