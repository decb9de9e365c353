package com.daltedex.smartinput5.ui.control;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One piece of a finger trail: a quadratic curve from its start point. It fades out as it ages
 * (or, for trails bounded by length, the further it is from the newest piece): its stroke thins
 * from the maximum to the minimum width, its alpha goes from the start to the end alpha and its
 * colour steps through the gradient.
 */
public class ContrailSegment {
    private static final long LIFETIME_MS = 300;
    private static final float MAX_TRAIL_LENGTH = 800f;

    private static float sMaxWidth = 8f;
    private static float sMinWidth = 1f;
    private static int sStartAlpha = 255;
    private static int sEndAlpha = 0;
    private static int[] sColors = {Color.WHITE};

    public float x;
    public float y;
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private long mStartTime;
    private float mStartX;
    private float mStartY;

    public ContrailSegment() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        fade(0f);
    }

    /** The style of the segments of the next trail. */
    public static void setStrokeStyle(float maxWidth, float minWidth, int startAlpha, int endAlpha, int[] colors) {
        sMaxWidth = maxWidth;
        sMinWidth = minWidth;
        sStartAlpha = startAlpha;
        sEndAlpha = endAlpha;
        sColors = colors;
    }

    public void startAt(long time, float startX, float startY) {
        mStartTime = time;
        mStartX = startX;
        mStartY = startY;
        path.reset();
        path.moveTo(startX, startY);
    }

    /** Bends the segment through (controlX, controlY) to end at (endX, endY). */
    public void updateCurve(long time, float controlX, float controlY, float endX, float endY) {
        path.reset();
        path.moveTo(mStartX, mStartY);
        path.quadTo(controlX, controlY, endX, endY);
    }

    /** The segment's last shape, when the next segment starts at its end. */
    public void finishCurve(long time, float controlX, float controlY, float endX, float endY) {
        updateCurve(time, controlX, controlY, endX, endY);
    }

    /** Fades the segment by its age; true once it has lived its time. */
    public boolean isExpired(long now) {
        float age = (now - mStartTime) / (float) LIFETIME_MS;
        fade(Math.min(age, 1f));
        return age >= 1f;
    }

    /**
     * Fades the segment by its place in the trail (1 = newest); true once the trail from the newest
     * point back to it is longer than the trail may be.
     */
    public boolean isExpiredByLength(long now, float position, long lengthFromNewest) {
        fade(1f - position);
        return lengthFromNewest > MAX_TRAIL_LENGTH;
    }

    private void fade(float t) {
        paint.setStrokeWidth(sMaxWidth - (sMaxWidth - sMinWidth) * t);
        int color = sColors[Math.min((int) (t * sColors.length), sColors.length - 1)];
        paint.setColor(color);
        paint.setAlpha((int) (sStartAlpha + (sEndAlpha - sStartAlpha) * t));
    }
}
