/*
 * Rounds dp times density: 10 dp at density 2.75 is 27.5, which rounds to 28 px.
 */
package com.garsalix.sdk.mobileads.utils;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
