/*
 * Draws a handle drawable centered along the top of this view and turns drags on it into
 * step-by-step offsets on one ArrowDragState. The state is reported to an optional
 * ArrowDragListener: onLayoutShown on down, onLayoutUndocked after each move that passes the touch
 * slop, and onLayoutDocked on up or cancel. Deltas are measured in raw screen coordinates, so they
 * stay consistent even when the listener moves this view. The drawable comes from the app resource
 * manager once AppContext is initialized, and from the Context's resources otherwise.
 */
package com.daltedex.smartinput5.ui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.ui.control.ArrowBarConfig;
import com.emoji.keyboard.touchpal.oppo.R;

public class WindowLayoutArrowBar extends View {

    private static final String TAG = "WindowLayoutArrowBar";

    private static final double TOUCH_SLOP_SCALE = 1.0;

    private Drawable handleDrawable;
    /**
     * Anchor of the last reported step, moved after every step, so each delta covers only the
     * distance since the previous step.
     */
    private int downX;
    private int downY;
    private int rawX;
    private int rawY;
    private boolean dragging;
    private int handleWidth;
    private int handleHeight;
    /**
     * Zero means not yet computed; getTouchSlopSquared fills it on first use.
     */
    private int touchSlopSquared;
    private Context context;
    private ArrowDragListener dragListener;
    /**
     * One instance for the view's lifetime; every callback receives this same object, and offsets
     * accumulate in it.
     */
    private ArrowDragState dragState;
    private int layoutWidth;

    public WindowLayoutArrowBar(Context context) {
        super(context);
        this.init(context);
    }

    public WindowLayoutArrowBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public WindowLayoutArrowBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.dragState = new ArrowDragState();
        this.handleDrawable = this.loadHandleDrawable(context);
        // init reads the drawable's size without a null check, so a drawable must be available at
        // construction.
        this.handleWidth = this.handleDrawable.getIntrinsicWidth();
        this.handleHeight = this.handleDrawable.getIntrinsicHeight();
        this.downX = 0;
        this.downY = 0;
        this.rawX = 0;
        this.rawY = 0;
        this.dragging = false;
    }

    private Drawable loadHandleDrawable(Context context) {
        Drawable d = null;
        if (AppContext.isInitialized()) {
            d = AppContext.getInstance().getResourceManager().getDrawable(R.drawable.window_arrow_bar_handle);
        }
        else {
            d = context.getResources().getDrawable(R.drawable.window_arrow_bar_handle);
        }
        return d;
    }

    public void clearDragListener() {
        this.dragListener = null;
    }

    public void setLayoutChangedListener(ArrowDragListener l) {
        this.dragListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.handleDrawable != null) {
            if (ArrowBarConfig.isAlphaEnabled()) {
                // When ArrowBarConfig enables alpha, the integer setting 601 is applied to the
                // drawable as its alpha before every draw.
                int alpha = Settings.getInstance().getIntSetting(601);
                this.handleDrawable.setAlpha(alpha);
            }
            this.handleDrawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.layoutWidth = right - left;
        if (this.handleDrawable != null) {
            // Centers the handle horizontally at the top: a layout width of 1080 with a 120 px
            // handle gives bounds 480 to 600.
            int left_ = (this.layoutWidth - this.handleWidth) / 2;
            int right_ = left_ + this.handleWidth;
            this.handleDrawable.setBounds(left_, 0, right_, this.handleHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int evtX = (int) event.getRawX();
        int evtY = (int) event.getRawY();
        this.rawX = evtX;
        this.rawY = evtY;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.downX = evtX;
            this.downY = evtY;
            this.dragging = true;
            // dragging is set just before this test, so on down the test depends only on a
            // listener being present.
            if (this.dragListener != null && this.dragging) {
                this.dragListener.onLayoutShown(this.dragState);
            }
            break;
        // onLayoutDocked fires once per gesture and only when a listener is set; without a listener,
        // dragging stays true.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (this.dragListener != null && this.dragging) {
                this.dragging = false;
                this.dragListener.onLayoutDocked(this.dragState);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // A step fires only when the squared distance from the anchor passes the squared slop.
            // With a slop of 8 (64), a move of (6,6) gives 72 and fires, while (5,5) gives 50 and
            // waits.
            if (this.isBeyondSlop(this.downX, this.downY, this.rawX, this.rawY, this.getTouchSlopSquared(this.context))) {
                int distXAbs = this.rawX - this.downX;
                int distYAbs = this.rawY - this.downY;
                this.dragState.offset(distXAbs, distYAbs);
                this.downX = this.rawX;
                this.downY = this.rawY;
                if (this.dragListener != null && this.dragging) {
                    this.dragListener.onLayoutUndocked(this.dragState);
                }
            }
            break;
        }
        // Always claims the event, so the whole gesture keeps coming to this view.
        return true;
    }

    private int getTouchSlopSquared(Context context) {
        if (this.touchSlopSquared == 0) {
            ViewConfiguration config = ViewConfiguration.get(context);
            // Scaling by 1.0 keeps the platform's scaled touch slop as it is; the cast truncates
            // before squaring.
            int touchSlop = (int) (config.getScaledTouchSlop() * TOUCH_SLOP_SCALE);
            this.touchSlopSquared = touchSlop * touchSlop;
        }
        return this.touchSlopSquared;
    }

    private boolean isBeyondSlop(int srcX, int srcY, int dstX, int dstY, int slopSquared) {
        int distX = dstX - srcX;
        int distY = dstY - srcY;
        return this.exceedsSlop(distX, distY, slopSquared);
    }

    private boolean exceedsSlop(int distX, int distY, int slopSquared) {
        int distSquared = distX * distX + distY * distY;
        return distSquared > slopSquared;
    }

}
