/*
 * Builds an array of colours for a gradient with a middle stop by blending each ARGB channel
 * linearly.
 */
package com.daltedex.smartinput5.ui.control;

import android.graphics.Color;

/** Colour steps of a three-stop gradient. */
public class GradientColors {
    /** steps colours from start through mid (half way) to end. */
    public static int[] buildGradient(int steps, int start, int mid, int end) {
        int[] colors = new int[steps];
        for (int i = 0; i < steps; i++) {
            // With steps=5, t runs 0, .25, .5, .75, 1, giving start, half way to mid, mid, half
            // way to end, and end; steps=1 avoids a division by zero and yields start.
            float t = steps == 1 ? 0f : i / (float) (steps - 1);
            colors[i] = t < 0.5f ? blend(start, mid, t * 2) : blend(mid, end, (t - 0.5f) * 2);
        }
        return colors;
    }

    private static int blend(int from, int to, float t) {
        // Rounds each channel, alpha included.
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }
}
