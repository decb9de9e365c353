/*
 * Takes touches that reach this container's own handler and forwards a remapped copy to the
 * keyboard container or, in split layout, to the top panel container. onTouchEvent passes each
 * event to dispatchTouch, which closes a gesture that crossed the top panel line. dispatchToChild
 * then drops events while other UI owns input, and transformEvent uses getZone, adjustX and
 * adjustY to move the point into the target's coordinates; findTargetView picks the target.
 * pendingDownEvent is the state shared by these steps. The class also builds left and right arrow
 * buttons on demand and keeps a duplicate-free list of registered views.
 */
package com.daltedex.smartinput5.ui.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.resource.ui.TButton;
import com.daltedex.smartinput5.ui.ScreenUtils;
import com.daltedex.smartinput5.ui.control.CandidateLayout;
import com.daltedex.smartinput5.ui.control.CustomizeSettings;
import com.emoji.keyboard.touchpal.oppo.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class InputLayoutView extends FrameLayout implements ArrowBarController {

    /**
     * Bit flags that getZone combines. LEFT and RIGHT exclude each other, and UPPER is only set
     * when neither is. A result of 0 occurs only when x or y is not positive, and such a touch is
     * never forwarded.
     */
    private static final int ZONE_NONE = 0;
    private static final int ZONE_LEFT = 1;
    private static final int ZONE_RIGHT = 2;
    private static final int ZONE_LOWER = 4;
    private static final int ZONE_UPPER = 8;

    /**
     * Both arrow dimensions come from the screen width: on a 1080 px wide screen a button is
     * 1080/15 = 72 px wide and 1080/8 = 135 px tall.
     */
    private static final int ARROW_WIDTH_DIVISOR = 15;
    private static final int ARROW_HEIGHT_DIVISOR = 8;

    private Context context;
    /**
     * Copy of the last forwarded ACTION_DOWN, kept so the gesture can later be closed with a
     * synthesized ACTION_UP; null while no gesture is open.
     */
    private MotionEvent pendingDownEvent;
    /**
     * Found by reflection; stays null when ViewGroup has no
     * setMotionEventSplittingEnabled(boolean), and then splitting is left at its default.
     */
    private Method splitMethod;
    private TButton leftArrowButton;
    private TButton rightArrowButton;

    /**
     * Only whether this list is empty is exposed; its entries are never read here.
     */
    private List<View> registeredViews = new ArrayList<>();

    public InputLayoutView(Context context) {
        super(context);
        init(context);
    }

    public InputLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.pendingDownEvent = null;
        // The method must be resolved before it is invoked; with the order swapped, splitMethod
        // would still be null and splitting would stay enabled.
        resolveSplitMethod();
        disableMotionEventSplitting();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void resolveSplitMethod() {
        try {
            this.splitMethod = ViewGroup.class.getMethod("setMotionEventSplittingEnabled", boolean.class);
        }
        catch (NoSuchMethodException ignored) {
            this.splitMethod = null;
        }
    }

    private void disableMotionEventSplitting() {
        if (this.splitMethod != null) {
            try {
                // Reflection failures are swallowed, leaving the view with the default splitting
                // behavior.
                this.splitMethod.invoke(this, false);
            }
            catch (InvocationTargetException ignored) {
            }
            catch (IllegalArgumentException ignored) {
            }
            catch (IllegalAccessException ignored) {
            }
        }
    }

    @Override
    public void setRightArrowVisible(int visibility) {
        // Hiding an arrow that was never built returns early, so only a request to show it creates
        // the button.
        if (visibility != View.VISIBLE && this.rightArrowButton == null) {
            return;
        }
        TButton button = this.getRightArrowButton();
        if (visibility == View.VISIBLE) {
            // Showing both creates the button on first use and adds it to this view; the button is
            // focusable only while visible.
            this.attachView(button);
        }
        if (button != null) {
            button.setVisibility(visibility);
            button.setFocusable(visibility == View.VISIBLE);
        }
    }

    @Override
    public void setLeftArrowVisible(int visibility) {
        if (visibility != View.VISIBLE && this.leftArrowButton == null) {
            return;
        }
        TButton button = this.getLeftArrowButton();
        if (visibility == View.VISIBLE) {
            this.attachView(button);
        }
        if (button != null) {
            button.setVisibility(visibility);
            button.setFocusable(visibility == View.VISIBLE);
        }
    }

    /**
     * Does nothing for null and adds a view that has no parent. A view held by another kind of
     * parent is removed first, because addView rejects a child that already has a parent. A view
     * whose parent is any InputLayoutView, this one or another, is left where it is.
     */
    public void attachView(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent == null) {
            this.addView(v);
        }
        else if (!(parent instanceof InputLayoutView)) {
            ((ViewGroup) parent).removeView(v);
            this.addView(v);
        }
    }

    @Override
    public void removeArrowButtons() {
        if (this.leftArrowButton != null && this.leftArrowButton.getParent() != null) {
            ((ViewGroup) this.leftArrowButton.getParent()).removeView(this.leftArrowButton);
        }
        if (this.rightArrowButton != null && this.rightArrowButton.getParent() != null) {
            ((ViewGroup) this.rightArrowButton.getParent()).removeView(this.rightArrowButton);
        }
        // Clearing both fields makes the next setLeftArrowVisible or setRightArrowVisible(VISIBLE)
        // build fresh buttons.
        this.leftArrowButton = null;
        this.rightArrowButton = null;
    }

    private TButton getLeftArrowButton() {
        if (this.leftArrowButton == null) {
            this.leftArrowButton = new TButton(this.context);
            this.leftArrowButton.setHighlightColor(Color.TRANSPARENT);
            this.leftArrowButton.setBackgroundResource(R.drawable.zoombtn_to_left_ctrl);
            // A freshly built button normally has no layout params, so WRAP_CONTENT FrameLayout
            // params are created. The instanceof branch then replaces the size with the
            // screen-derived one and pins the button to the left edge, centered vertically.
            ViewGroup.LayoutParams layoutParams = this.leftArrowButton.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            this.leftArrowButton.setLayoutParams(layoutParams);
            if (layoutParams instanceof LayoutParams) {
                ((LayoutParams) layoutParams).width = ScreenUtils.getScreenWidth(this.context) / ARROW_WIDTH_DIVISOR;
                ((LayoutParams) layoutParams).height = ScreenUtils.getScreenWidth(this.context) / ARROW_HEIGHT_DIVISOR;
                ((LayoutParams) layoutParams).gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                this.leftArrowButton.setLayoutParams(layoutParams);
            }
            this.leftArrowButton.setOnClickListener(new LeftArrowClickListener(this));
        }
        return this.leftArrowButton;
    }

    private TButton getRightArrowButton() {
        if (this.rightArrowButton == null) {
            this.rightArrowButton = new TButton(this.context);
            this.rightArrowButton.setHighlightColor(Color.TRANSPARENT);
            this.rightArrowButton.setBackgroundResource(R.drawable.zoombtn_to_right_ctrl);
            ViewGroup.LayoutParams layoutParams = this.rightArrowButton.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            this.rightArrowButton.setLayoutParams(layoutParams);
            if (layoutParams instanceof LayoutParams) {
                ((LayoutParams) layoutParams).width = ScreenUtils.getScreenWidth(this.context) / ARROW_WIDTH_DIVISOR;
                ((LayoutParams) layoutParams).height = ScreenUtils.getScreenWidth(this.context) / ARROW_HEIGHT_DIVISOR;
                ((LayoutParams) layoutParams).gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                this.rightArrowButton.setLayoutParams(layoutParams);
            }
            this.rightArrowButton.setOnClickListener(new RightArrowClickListener(this));
        }
        return this.rightArrowButton;
    }

    /**
     * True when either the engine's wizard tips dialog or the app's tips manager is showing.
     */
    final boolean isWizardDialogShowing() {
        return Engine.getInstance().getDialogManager().isWizardTipsDialogShowing() || AppContext.getInstance().getTipsManager().isShowing();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event that reaches this view's own handler goes through dispatchTouch. Returning
        // false for an ACTION_DOWN means the framework sends no further events of that gesture
        // here.
        return this.dispatchTouch(event);
    }

    private boolean dispatchTouch(MotionEvent event) {
        if (!Engine.isInitialized()) {
            return false;
        }
        boolean fire = false;
        // A touch that moved across the top panel boundary is finished with an up event
        if (event.getAction() != MotionEvent.ACTION_DOWN && this.isCrossingBoundary(event)) {
            fire = true;
            // The synthetic up is a copy of the saved down, so it carries the down's coordinates,
            // not the current ones. The saved event is cleared first so the gesture counts as
            // closed.
            event = MotionEvent.obtain(this.pendingDownEvent);
            this.pendingDownEvent = null;
            event.setAction(MotionEvent.ACTION_UP);
        }
        return this.dispatchToChild(event, fire);
    }

    private boolean dispatchToChild(MotionEvent event, boolean fire) {
        // Nothing is forwarded while the floating panel is showing, while the touch lock is held
        // or while customizing.
        if (Engine.isInitialized() && Engine.getInstance().getWidgetManager().getFloatingPanel().isShowing()) {
            return false;
        }
        if (AppContext.getInstance().getTouchLockManager().lock.isLocked()) {
            return false;
        }
        if (CustomizeSettings.getInstance().isCustomizing()) {
            return false;
        }
        boolean ret = false;
        MotionEvent newEvent = this.transformEvent(event, fire);
        if (newEvent != null) {
            // The target is chosen from the event's original y, not from the remapped copy.
            View view = this.findTargetView(event);
            if (view == null) {
                return false;
            }
            ret = view.dispatchTouchEvent(newEvent);
        }
        return ret;
    }

    @SuppressLint("Recycle")
	private MotionEvent transformEvent(MotionEvent event, boolean fire) {
        MotionEvent mc = null;
        float x = event.getX();
        float y = event.getY();
        int zone = this.getZone(x, y);
        // A zone of 0 means x or y is not positive; the open gesture, if any, is ended instead.
        if (zone != 0) {
            float delx = this.adjustX(x, zone);
            float dely = this.adjustY(y, zone);
            // adjustX returns -1 for points outside the mapped bands, and that also ends the open
            // gesture.
            if (delx != -1 && dely != -1) {
                // Only a real down (fire false) is saved; calls with fire true come from
                // cancelPendingDown and must not reopen the gesture.
                if (!fire && event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.pendingDownEvent = MotionEvent.obtain(event);
                }
                // The copy gets the new location, so the caller's event keeps its own coordinates.
                mc = MotionEvent.obtain(event);
                mc.setLocation(delx, dely);
            }
            else {
                mc = this.cancelPendingDown();
            }
        }
        else {
            mc = this.cancelPendingDown();
        }
        return mc;
    }

    private boolean isCrossingBoundary(MotionEvent event) {
        if (this.pendingDownEvent == null) {
            return false;
        }
        if (event == null) {
            return false;
        }
        if (!Engine.isInitialized()) {
            return false;
        }
        if (!Engine.isInitialized()) {
            return false;
        }
        if (!Engine.getInstance().getWindowLayoutManager().isSplitLayout()) {
            return false;
        }
        // XOR of the two sides of the panel line. With a line of 100, a down at y=80 and a move at
        // y=130 give true ^ false = true. A move at y=90 gives false.
        int line = Engine.getInstance().getWidgetManager().getTopPanel().getPanelHeight();
        return this.pendingDownEvent.getY() < line ^ event.getY() < line;
    }

    /**
     * The saved down is cleared before it is transformed again. If that down itself falls outside
     * the zones, the inner transformEvent finds no pending event and returns null, so the
     * recursion stops after one level. The result is the down's remapped copy turned into
     * ACTION_UP, or null when no gesture is open.
     */
    private MotionEvent cancelPendingDown() {
        MotionEvent mc = null;
        if (this.pendingDownEvent != null) {
            MotionEvent evt = this.pendingDownEvent;
            this.pendingDownEvent = null;
            mc = this.transformEvent(evt, true);
            if (mc != null) {
                mc.setAction(MotionEvent.ACTION_UP);
            }
        }
        return mc;
    }

    private int getZone(float x, float y) {
        CandidateLayout cl = Engine.getInstance().getWidgetManager().getCandidateLayout();
        int ret = ZONE_NONE;
        if (x <= 0 || y <= 0) {
            return ret;
        }
        // With left margin 100, keyboard width 800, right bound 1000 and keyboard height 400:
        // (50,200) gives LEFT; (950,450) gives RIGHT|LOWER = 6; (500,450) gives LOWER; (500,200)
        // gives UPPER. A point past the right bound above the keyboard height, such as (1050,200),
        // also gets UPPER.
        if (x > 0 && x <= cl.getLeftMargin()) {
            ret |= ZONE_LEFT;
        }
        else if (x >= cl.getLeftMargin() + cl.getKeyboardWidth() && x <= cl.getRightBound()) {
            ret |= ZONE_RIGHT;
        }
        if (y >= cl.getKeyboardHeight()) {
            ret |= ZONE_LOWER;
        }
        else if (y > 0 && (ret & ZONE_LEFT) == 0 && (ret & ZONE_RIGHT) == 0) {
            ret |= ZONE_UPPER;
        }
        return ret;
    }

    /**
     * A touch within the vertical gap below the keyboard bottom is pulled up to 10 px above it,
     * minus the panel height in split layout. With a height of 400 and a gap of 50, y=420 gives
     * 390 outside split layout. Otherwise, in split layout, a y below the panel line is shifted up
     * by the panel height; outside it, y is shifted into the keyboard container, which sits below
     * the bar.
     */
    private float adjustY(float y, int zone) {
        CandidateLayout cl = Engine.getInstance().getWidgetManager().getCandidateLayout();
        float ret = y;
        float gap = this.getVerticalGap();
        Engine engine = Engine.getInstance();
        if (y > cl.getKeyboardHeight() && y < cl.getKeyboardHeight() + gap) {
            int line = engine.getWidgetManager().getTopPanel().getPanelHeight();
            if (engine.getWindowLayoutManager().isSplitLayout()) {
                ret = (float) (cl.getKeyboardHeight() - line - 10);
            }
            else {
                ret = cl.getKeyboardHeight() - 10;
            }
        }
        else {
            if (engine.getWindowLayoutManager().isSplitLayout()) {
                int line = engine.getWidgetManager().getTopPanel().getPanelHeight();
                if (y > line) {
                    ret = y - line;
                }
            }
            else {
                Rect area = new Rect();
                // Offsetting an empty rect from the keyboard container into this view's
                // coordinates leaves its top at the container's top offset, which is then
                // subtracted from y.
                this.offsetDescendantRectToMyCoords(engine.getWidgetManager().getKeyboardContainer(), area);
                ret = y - area.top;
            }
        }
        return ret;

    }

    private float adjustX(float x, int zone) {
        CandidateLayout cl = Engine.getInstance().getWidgetManager().getCandidateLayout();
        // The -1 default marks an unmapped point. The LEFT test comes before LOWER, so a
        // LEFT|LOWER touch follows the left-band rule.
        float ret = -1;
        int gap = this.getHorizontalGap();
        if ((zone & ZONE_LEFT) != 0) {
            int l1 = cl.getLeftMargin() - gap;
            int l2 = cl.getLeftMargin();
            // Only points within one gap left of the keyboard snap to its left edge. With keyboard
            // width 800 the gap is 100, so a margin of 150 maps x in (50,150) to 0, and x=40 gives
            // -1.
            if (x > l1 && x < l2) {
                ret = 0;
            }
        }
        else if ((zone & ZONE_RIGHT) != 0) {
            // Distance past the keyboard's right edge. Points within one gap of that edge map to 5
            // px inside it, for example width - 5 = 795.
            float delta = x - cl.getKeyboardWidth() - cl.getLeftMargin();
            if (delta > 0 && delta < gap) {
                ret = cl.getKeyboardWidth() - 5;
            }
        }
        else if ((zone & ZONE_LOWER) != 0 || (zone & ZONE_UPPER) != 0) {
            // Inside the keyboard's horizontal span, x only loses the left margin.
            ret = x - cl.getLeftMargin();
        }
        return ret;
    }

    private View findTargetView(MotionEvent event) {
        View v = null;
        if (!Engine.isInitialized()) {
            return v;
        }
        Engine engine = Engine.getInstance();
        // In split layout the top panel's height divides the two targets; outside split layout the
        // keyboard container always receives the event.
        if (engine.getWindowLayoutManager().isSplitLayout()) {
            float y = event.getY();
            if (y < engine.getWidgetManager().getTopPanel().getPanelHeight()) {
                v = engine.getWindowLayoutManager().getTopPanelContainer();
            }
            else {
                v = engine.getWidgetManager().getKeyboardContainer();
            }
        }
        else {
            v = engine.getWidgetManager().getKeyboardContainer();
        }
        return v;
    }

    /**
     * Each gap is one eighth of the keyboard's size, for example width 800 gives 100, and 0 before
     * the engine is initialized.
     */
    private int getHorizontalGap() {
        return Engine.isInitialized() ? Engine.getInstance().getWidgetManager().getCandidateLayout().getKeyboardWidth() / 8 : 0;
    }

    private int getVerticalGap() {
        return Engine.isInitialized() ? Engine.getInstance().getWidgetManager().getCandidateLayout().getKeyboardHeight() / 8 : 0;
    }

    /**
     * Adding a view already present, as judged by equals through contains, has no effect; removing
     * an absent view does nothing.
     */
    public void addRegisteredView(View v) {
    	if (!this.registeredViews.contains(v)) {
    		this.registeredViews.add(v);
    	}
    }
    
    public void removeRegisteredView(View v) {
    	if (this.registeredViews.contains(v)) {
    		this.registeredViews.remove(v);
    	}
    }
    
    public boolean hasRegisteredViews() {
    	return this.registeredViews.size() > 0;
    }
}
