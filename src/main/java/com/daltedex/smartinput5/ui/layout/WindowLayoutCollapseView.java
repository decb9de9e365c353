/*
 * Turns touches on the input panel's collapse button into either click callbacks or drag
 * callbacks. onTouchEvent records the press point and moves that anchor each time a move passes
 * the touch slop. It reports the shown, undocked and docked stages to the listener set by
 * setLayoutChangedListener, handing over the same ArrowDragState object each time. Once a
 * LayoutClickListener is set, a release goes to onClick instead. onClick also swaps the icon
 * between collapse and collapse_up according to whether the engine's extract edit area is visible.
 */
package com.daltedex.smartinput5.ui.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.daltedex.smartinput5.engine.Engine;
import com.emoji.keyboard.touchpal.oppo.R;

/**
 * Collapse view on InputPanel.
 */

public class WindowLayoutCollapseView extends ImageView implements ImageView.OnClickListener {
    private static final String TAG = "WindowLayoutCollapseView";

    /**
     * Multiplier applied to the platform touch slop before squaring; the product is truncated to
     * int.
     */
    private static final double TOUCH_SLOP_SCALE = 1.0;
    private ArrowDragListener layoutChangedListener;
    /**
     * One instance per view, handed to every listener call and given each offset the drag
     * produces.
     */
    private ArrowDragState touchTracker;
    private LayoutClickListener layoutClickListener;
    /**
     * Anchor of the drag: set on press and moved to the latest point whenever a move passes the
     * slop.
     */
    private int downX;
    private int downY;
    private int rawX;
    private int rawY;
    private Context context;
    /**
     * Cached square of the scaled slop. 0 means not yet computed, so a slop of 0 is recomputed on
     * every move.
     */
    private int touchSlopSquared;
    /**
     * True from a press until the release or cancel that ends it; it gates the drag listener
     * callbacks.
     */
    private boolean dragging;

    public WindowLayoutCollapseView(Context context) {
        super(context);
        init(context);
    }

    public WindowLayoutCollapseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WindowLayoutCollapseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor, so touchTracker is never null when onTouchEvent runs.
     */
    private void init(Context context) {
        this.context = context;
        touchTracker = new ArrowDragState();
        downX = 0;
        downY = 0;
        rawX = 0;
        rawY = 0;
        dragging = false;
    }

    public void setLayoutChangedListener(ArrowDragListener layoutChangedListener) {
        this.layoutChangedListener = layoutChangedListener;
    }

    /**
     * Returns true for every event, so the view keeps receiving the rest of a gesture after
     * ACTION_DOWN. super.onTouchEvent is never called, so clicks reach onClick only through the
     * branch below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a click listener set, ACTION_UP goes to onClick only, so the drag path never sees
        // it and onLayoutDocked is not sent for that gesture; ACTION_CANCEL still ends the drag.
        if (layoutClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            this.onClick(this);
        } else {
            int newRawX = (int) event.getRawX();
            int newRawY = (int) event.getRawY();
            rawX = newRawX;
            rawY = newRawY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = newRawX;
                    downY = newRawY;
                    dragging = true;

                    if (layoutChangedListener != null && dragging) {
                        layoutChangedListener.onLayoutShown(touchTracker);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (layoutChangedListener != null && dragging) {
                        dragging = false;
                        layoutChangedListener.onLayoutDocked(touchTracker);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves inside the slop leave the anchor in place, so small steps add up until
                    // they cross it. A slop of 8 gives 64: a move of (6, 5) gives 61 and is
                    // skipped, while (6, 6) gives 72 and is reported.
                    if (isMovedBeyondSlop(downX, downY, rawX, rawY, getTouchSlopSquared(context))) {
                        // move beyond slop.
                        int dx = rawX - downX;
                        int dy = rawY - downY;
                        touchTracker.offset(dx, dy);
                        // Re-anchoring makes each offset relative to the previous report: down at
                        // (100, 200) and a move to (110, 200) with slop 8 send offset(10, 0).
                        downX = rawX;
                        downY = rawY;

                        if (layoutChangedListener != null && dragging) {
                            layoutChangedListener.onLayoutUndocked(touchTracker);
                        }
                    }

                    break;
                default:
                    break;
            }
        }

        return true;
    }

    private int getTouchSlopSquared(Context context) {
        // Computed lazily on the first move and then cached, because ViewConfiguration needs the
        // context.
        if (this.touchSlopSquared == 0) {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
            int touchSlop = (int) (TOUCH_SLOP_SCALE * viewConfiguration.getScaledTouchSlop());
            this.touchSlopSquared = touchSlop * touchSlop;
        }
        return this.touchSlopSquared;
    }

    private boolean isMovedBeyondSlop(int startX, int startY, int movedX, int movedY, int touchSlopSq) {
        int deltaX = movedX - startX;
        int deltaY = movedY - startY;
        return isBeyondSlop(deltaX, deltaY, touchSlopSq);
    }

    private boolean isBeyondSlop(int deltaX, int deltaY, int touchSlopSq) {
        int squaredDistance = (deltaX * deltaX) + (deltaY * deltaY);
        // Strictly greater, so a move that lands exactly on the slop distance does not count.
        return squaredDistance > touchSlopSq;
    }

    public interface LayoutClickListener {
        void onLayoutClick(View view);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the visibility check, so the icon reflects any change it made
        // to the extract edit area.
        if (layoutClickListener != null) {
            layoutClickListener.onLayoutClick(v);

            if (Engine.getInstance().getWindowLayoutManager().getExtractEditArea().getVisibility() == View.VISIBLE) {
                setImageDrawable(getContext().getResources().getDrawable(R.drawable.collapse));
            } else {
                setImageDrawable(getContext().getResources().getDrawable(R.drawable.collapse_up));
            }
        }
    }

    /**
     * Drops both listeners, so later releases take the drag path again and no callbacks fire; the
     * view stays registered as its own OnClickListener.
     */
    public void reset() {
        this.layoutClickListener = null;
        this.layoutChangedListener = null;
    }

    public void setLayoutClickListener(LayoutClickListener layoutClickListener) {
        this.setOnClickListener(this);
        this.layoutClickListener = layoutClickListener;
    }

    /**
     * Any value other than VISIBLE hides the view with GONE, including INVISIBLE. The icon is
     * refreshed for every value except GONE, using the same rule as onClick.
     */
    public void setVisibilityAndIcon(int visibility) {
        if (visibility == View.VISIBLE) {
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }

        boolean isCollapse = true;
        if (visibility != View.GONE) {
            if (Engine.getInstance().getWindowLayoutManager().getExtractEditArea().getVisibility() == View.VISIBLE) {
                isCollapse = true;
            } else {
                isCollapse = false;
            }

            if (isCollapse) {
                setImageDrawable(getContext().getResources().getDrawable(R.drawable.collapse));
            } else {
                setImageDrawable(getContext().getResources().getDrawable(R.drawable.collapse_up));
            }
        }
    }
}
