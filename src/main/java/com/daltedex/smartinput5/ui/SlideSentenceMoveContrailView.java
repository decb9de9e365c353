/*
 * Draws a fading trail behind a moving touch point as a chain of curved segments. Callers feed
 * positions through addPoint, which either bends the newest segment or closes it and starts
 * another once the pointer has moved far enough; each call queues a redraw. onDraw paints the
 * segments and drops those that have expired, by age or, when bounded, by their place along the
 * trail's length. reset clears points and segments and cancels the pending redraw.
 */
package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.ui.control.ContrailSegment;
import com.daltedex.smartinput5.ui.control.GradientColors;
import com.emoji.keyboard.touchpal.oppo.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class SlideSentenceMoveContrailView extends View {

    private static final int MSG_REDRAW = 0;
    protected static final int COLOR_STEPS = 20;
    private static final int MOVE_THRESHOLD = 5;

    private Handler handler = new ContrailRedrawHandler(this);

    protected float density = getResources().getDisplayMetrics().density;
    protected final float maxStrokeWidth = 8 * density;
    protected final float minStrokeWidth = 0.4f * density;

    protected final int[] gradientColors;

    protected LinkedList<ContrailSegment> contrails;
    protected ArrayList<ContrailSegment> expiredContrails;

    private final int startColor;
    private final int middleColor;
    private final int endColor;

    private final int startAlpha;
    private final int endAlpha;

    /**
     * These are the last two input points, where -1 means unset; the anchor is the point at which
     * the newest segment was started.
     */
    private float prevX;
    private float prevY;
    private float curX;
    private float curY;
    private float anchorX;
    private float anchorY;

    private boolean contrailLengthBounded;

    public void setContrailLengthBounded(boolean bounded)
    {
        contrailLengthBounded = bounded;
    }

    public SlideSentenceMoveContrailView(Context context) {
        super(context);
        resetPoints();
        startColor = AppContext.getInstance().getResourceManager().getColor(R.color.wave_stroke_start_color);
        middleColor = AppContext.getInstance().getResourceManager().getColor(R.color.wave_stroke_middle_color);
        endColor = AppContext.getInstance().getResourceManager().getColor(R.color.wave_stroke_end_color);
        startAlpha = Color.alpha(AppContext.getInstance().getResourceManager().getColor(R.color.wave_stroke_start_alpha));
        endAlpha = Color.alpha(AppContext.getInstance().getResourceManager().getColor(R.color.wave_stroke_end_alpha));
        gradientColors = GradientColors.buildGradient(COLOR_STEPS, startColor, middleColor, endColor);
        contrails = new LinkedList<ContrailSegment>();
        expiredContrails = new ArrayList<ContrailSegment>();
        setBackgroundDrawable(null);
        contrailLengthBounded = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        long totalLength = 0L;

        if (canvas.isHardwareAccelerated()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        // Walks from the newest segment to the oldest, so at index i totalLength is the trail
        // length measured from the tip back to that segment.
        for (int i = contrails.size() - 1; i >= 0; i--) {
            ContrailSegment contrail = contrails.get(i);
            if (i != contrails.size() - 1) {
                float dx = contrails.get(i + 1).x - contrails.get(i).x;
                float dy = contrails.get(i + 1).y - contrails.get(i).y;
                totalLength += Math.sqrt(dx * dx + dy * dy);
            }
            canvas.drawPath(contrail.path, contrail.paint);
            // Unbounded trails expire by time alone; bounded ones also pass the segment's position
            // as a fraction, e.g. with 4 segments the newest (i=3) gets 1.0 and the oldest gets
            // 0.25.
            if (!contrailLengthBounded
                    && contrail.isExpired(now)
                    || (contrailLengthBounded
                    && contrail.isExpiredByLength(now, ((float) (i + 1) / contrails.size()), totalLength))) {
                expiredContrails.add(contrail);
            }
        }

        // Removal waits until drawing ends, since removing inside the indexed loop would shift the
        // indices still to be visited.
        for (ContrailSegment invalid : expiredContrails) {
            contrails.remove(invalid);
        }
        expiredContrails.clear();
    }

    final void scheduleRedraw() {
        invalidate();
        // Invalidates for an immediate draw and posts a redraw message to the handler 20 ms later.
        handler.sendEmptyMessageDelayed(MSG_REDRAW, 20);
    }


    /**
     * Segments join at the midpoints of consecutive points: with prev (10,10) and cur (20,30), the
     * old segment is finished and the new one starts at (15,20). A new segment begins only when
     * the point lies more than 5 from the anchor on either axis; otherwise the newest curve is
     * stretched.
     */
    public void addPoint(float newX, float newY) {
        shiftPoints(newX, newY);
        float dx = Math.abs(curX - anchorX);
        float dy = Math.abs(curY - anchorY);
        long now = System.currentTimeMillis();
        if (dx > MOVE_THRESHOLD || dy > MOVE_THRESHOLD) {
            if (contrails.isEmpty()) {
                // The shared stroke style is set just before the first segment of a trail starts.
                ContrailSegment.setStrokeStyle(maxStrokeWidth, minStrokeWidth, startAlpha, endAlpha, gradientColors);
            } else {
                contrails.getLast().finishCurve(now, prevX, prevY, (curX + prevX) / 2,
                        (curY + prevY) / 2);
            }

            anchorX = newX;
            anchorY = newY;
            ContrailSegment newSegment = new ContrailSegment();
            newSegment.x = newX;
            newSegment.y = newY;
            newSegment.startAt(now, (curX + prevX) / 2,
                    (curY + prevY) / 2);
            contrails.add(newSegment);
        } else if (!contrails.isEmpty()) {
            contrails.getLast().updateCurve(now, prevX, prevY, (curX + prevX) / 2,
                    (curY + prevY) / 2);
        }

        // Dropping queued messages first stops repeated calls from piling up redraws.
        handler.removeMessages(MSG_REDRAW);
        scheduleRedraw();
    }

    public void reset() {
        resetPoints();
        contrails.clear();
        handler.removeMessages(MSG_REDRAW);
        invalidate();
    }

    private void shiftPoints(float newX, float newY) {
        // On the first point after a reset, prev and cur both become the new point, so the first
        // midpoint is that point itself.
        if (curX == -1 || curY == -1 || prevX == -1 || prevY == -1) {
            curX = newX;
            curY = newY;
        }
        prevX = curX;
        prevY = curY;
        curX = newX;
        curY = newY;
    }

    private void resetPoints() {
        prevY = -1f;
        prevX = -1f;
        curY = -1f;
        curX = -1f;
        anchorX = -1f;
        anchorY = -1f;
    }
}
