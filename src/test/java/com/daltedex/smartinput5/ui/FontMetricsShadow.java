package com.daltedex.smartinput5.ui;

import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/** Robolectric's legacy graphics give fonts no metrics (a line 0 high); this gives text a line height. */
@Implements(Paint.class)
public class FontMetricsShadow extends ShadowPaint {
    @Implementation
    protected static float nGetFontMetrics(long paintPtr, Paint.FontMetrics metrics, boolean useLocale) {
        if (metrics != null) {
            metrics.ascent = -12;
            metrics.descent = 4;
        }
        return 16;
    }
}
