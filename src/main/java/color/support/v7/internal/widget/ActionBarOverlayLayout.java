/*
 * Lays out an action bar container at the top, an optional split action bar at the bottom and a
 * content frame, and sizes the content's margins from the window's system insets plus the bars'
 * heights. fitSystemWindows stores the window insets and sets bar margins. onMeasure turns those
 * insets into content margins, or into insets dispatched to the content, then onLayout places the
 * children. Nested vertical scrolls from the content translate the bars by a hide offset, and
 * ending a scroll or fling shows or hides them through the show and hide runnables. The
 * DecorContentParent methods forward to a decor toolbar that ensureDecorViews finds lazily among
 * the children, so each of them calls it before touching that toolbar.
 */
package color.support.v7.internal.widget;

import android.annotation.OppoHook;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.widget.ScrollerCompat;
import android.support.v7.view.menu.MenuPresenter;
import android.support.v7.widget.ActionBarContainer;
import android.support.v7.widget.ContentFrameLayout;
import color.support.v7.appcompat.R;
import color.support.v7.widget.Toolbar;

public class ActionBarOverlayLayout
  extends ViewGroup
  implements NestedScrollingParent, DecorContentParent
{
  private static final String TAG = "ActionBarOverlayLayout";
  /**
   * readStyle reads these by index, so the order matters: index 0 gives the bar height and index 1
   * the content overlay drawable.
   */
  static final int[] ACTION_BAR_ATTRS = { R.attr.supportActionBarSize, android.R.attr.windowContentOverlay };
  ViewPropertyAnimatorCompat currentHideAnimator;
  ViewPropertyAnimatorCompat currentShowAnimator;
  private final Runnable hideRunnable = new HideRunnable(this);
  private boolean hideOnContentScroll;
  /**
   * Delay in milliseconds before a posted show or hide runnable runs after a nested scroll stops.
   */
  private final int hideDelayMs = 600;
  private int actionBarHeight;
  private ContentFrameLayout contentView;
  ActionBarContainer splitActionBarView;
  ActionBarContainer actionBarContainer;
  private DecorToolbar decorToolbar;
  private Drawable windowContentOverlay;
  /**
   * When true, draw() skips painting the window content overlay.
   */
  private boolean isPreKitKatTarget;
  private boolean overlayMode;
  private boolean hasNonEmbeddedTabs;
  /**
   * Cached so that a callback set after the window is shown can be sent the current value at once.
   */
  private int windowVisibility = View.VISIBLE;
  /**
   * Margins applied to the content view in onMeasure: the helper's computed insets, plus the bar
   * heights when not in overlay or stable mode.
   */
  private final Rect baseContentInsets = new Rect();
  /**
   * Raw insets last passed to fitSystemWindows; they seed contentInsets on each measure.
   */
  private final Rect windowInsets = new Rect();
  @OppoHook(a = OppoHook.OppoHookType.CHANGE_ACCESS, b = OppoHook.OppoRomType.ROM, c = "Alex.Doe@Plf.SDK, 2015-08-03 : [-private] Modify for SplitMenu")
  final Rect contentInsets = new Rect();
  /**
   * Last insets dispatched to the content view, kept so an unchanged value is not dispatched
   * again.
   */
  private final Rect lastContentInsets = new Rect();
  private final Rect insetsOut = new Rect();
  /**
   * Previous helper output; fitSystemWindows compares against it to decide whether a new layout is
   * needed.
   */
  private final Rect lastInsetsOut = new Rect();
  private ScrollerCompat flingScroller;
  final ViewPropertyAnimatorListener showCompatListener = new ShowAnimatorListener(this);
  final ViewPropertyAnimatorListener hideCompatListener = new HideAnimatorListener(this);
  private ActionBarVisibilityCallback visibilityCallback;
  /**
   * Running vertical offset of a nested scroll. It starts from the current hide offset and is not
   * clamped, so it can exceed the bar height.
   */
  private int nestedScrollOffset;
  /**
   * Once true, onStopNestedScroll no longer posts a show or hide, because the fling has already
   * chosen one.
   */
  boolean nestedFlingHandled;
  private final NestedScrollingParentHelper nestedScrollHelper;
  /**
   * Previous system UI flags, XORed with new ones to find which flags flipped.
   */
  private int lastSystemUiVisibility;
  private final Runnable showRunnable = new ShowRunnable(this);
  
  public ActionBarOverlayLayout(Context context)
  {
    this(context, null);
  }
  
  public ActionBarOverlayLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // readStyle runs before the scrolling helper exists, and it uses no helper state.
    readStyle(context);
    this.nestedScrollHelper = new NestedScrollingParentHelper(this);
  }
  
  private void readStyle(Context context)
  {
    TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(ACTION_BAR_ATTRS);
    this.actionBarHeight = typedArray.getDimensionPixelSize(0, 0);
    this.windowContentOverlay = typedArray.getDrawable(1);
    // With no overlay drawable the view skips drawing its own content; draw() then only matters
    // for children.
    setWillNotDraw(this.windowContentOverlay == null);
    typedArray.recycle();
    // True for apps targeting an API level below 19. readStyle sets it whatever the overlay mode,
    // while setOverlayMode also requires overlay mode.
    this.isPreKitKatTarget = (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.KITKAT);
    this.flingScroller = ScrollerCompat.create(context);
  }
  
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Removes queued show or hide runnables and cancels running animators, so none of them acts on
    // a detached view.
    cancelHideRunnables();
  }
  
  /**
   * Takes effect only while attached, that is, while a window token exists. It then replays the
   * cached window visibility and, if any system UI flags were recorded, reruns the flag handler
   * and requests fresh insets.
   */
  public void setActionBarVisibilityCallback(ActionBarVisibilityCallback callback)
  {
    this.visibilityCallback = callback;
    if (getWindowToken() != null)
    {
      this.visibilityCallback.onWindowVisibilityChanged(this.windowVisibility);
      if (this.lastSystemUiVisibility != 0)
      {
        onWindowSystemUiVisibilityChanged(this.lastSystemUiVisibility);
        ViewCompat.requestApplyInsets(this);
      }
    }
  }
  
  public void setOverlayMode(boolean overlay)
  {
    this.overlayMode = overlay;
    this.isPreKitKatTarget = ((overlay) && (getContext().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.KITKAT));
  }
  
  public boolean getOverlayMode()
  {
    return this.overlayMode;
  }
  
  public void setHasNonEmbeddedTabs(boolean hasTabs)
  {
    this.hasNonEmbeddedTabs = hasTabs;
  }
  
  public void setShowingForActionMode(boolean showing) {}
  
  protected void onConfigurationChanged(Configuration newConfig)
  {
    // The superclass method is only called on API 8 and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
      super.onConfigurationChanged(newConfig);
    }
    // Rereads the bar height and overlay drawable against the new configuration, then asks for
    // insets again so margins are recomputed.
    readStyle(getContext());
    ViewCompat.requestApplyInsets(this);
  }
  
  @SuppressLint({"NewApi"})
  public void onWindowSystemUiVisibilityChanged(int visibility)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      super.onWindowSystemUiVisibilityChanged(visibility);
    }
    ensureDecorViews();
    // Example: last flags 0x100 (layout stable) and new flags 0x104 (stable plus fullscreen) give
    // diff 0x004. The stable bit did not flip, so no insets are requested below.
    int diff = this.lastSystemUiVisibility ^ visibility;
    this.lastSystemUiVisibility = visibility;
    int statusBarShown = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 ? 1 : 0;
    int stable = (visibility & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) != 0 ? 1 : 0;
    if (this.visibilityCallback != null)
    {
      // Content is reported visible only when layout-stable is off; it is hidden only when the
      // status bar is hidden and layout-stable is on.
      this.visibilityCallback.setContentVisible(stable == 0);
      if ((statusBarShown == 0) && (stable != 0)) {
        this.visibilityCallback.onContentHide();
      } else {
        this.visibilityCallback.onContentShow();
      }
    }
    // Insets are re-requested only when the layout-stable bit itself changed, since onMeasure
    // picks inset sources by that bit.
    if (((diff & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) != 0) && (this.visibilityCallback != null)) {
      ViewCompat.requestApplyInsets(this);
    }
  }
  
  protected void onWindowVisibilityChanged(int visibility)
  {
    super.onWindowVisibilityChanged(visibility);
    this.windowVisibility = visibility;
    if (this.visibilityCallback != null) {
      this.visibilityCallback.onWindowVisibilityChanged(visibility);
    }
  }
  
  /**
   * Copies the chosen sides of insets into the view's margins in place and reports whether any
   * margin changed. Example: topMargin 0, insets.top 48 and top true set topMargin to 48 and
   * return true. It does not request layout; callers do that.
   */
  @OppoHook(a = OppoHook.OppoHookType.CHANGE_ACCESS, b = OppoHook.OppoRomType.ROM, c = "Alex.Doe@Plf.SDK, 2015-08-03 : [-private] Modify for SplitMenu")
  boolean applyMarginInsets(View view, Rect insets, boolean left, boolean top, boolean bottom, boolean right)
  {
    boolean changed = false;
    LayoutParams lp = (LayoutParams)view.getLayoutParams();
    if ((left) && (lp.leftMargin != insets.left))
    {
      changed = true;
      lp.leftMargin = insets.left;
    }
    if ((top) && (lp.topMargin != insets.top))
    {
      changed = true;
      lp.topMargin = insets.top;
    }
    if ((right) && (lp.rightMargin != insets.right))
    {
      changed = true;
      lp.rightMargin = insets.right;
    }
    if ((bottom) && (lp.bottomMargin != insets.bottom))
    {
      changed = true;
      lp.bottomMargin = insets.bottom;
    }
    return changed;
  }
  
  /**
   * Gives the top bar the left, top and right insets and the split bar the left, bottom and right
   * ones, then stores the raw insets. Layout is requested only when a margin or the helper's
   * output changed. Returning true consumes the insets.
   */
  protected boolean fitSystemWindows(Rect insets)
  {
    ensureDecorViews();
    if ((ViewCompat.getWindowSystemUiVisibility(this) & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) != 0) {}
    boolean changed = applyMarginInsets(this.actionBarContainer, insets, true, true, false, true);
    if (this.splitActionBarView != null) {
      changed |= applyMarginInsets(this.splitActionBarView, insets, true, false, true, true);
    }
    this.windowInsets.set(insets);
    // Fills insetsOut from the stored window insets; onMeasure uses the result as the base margins
    // for the content.
    WindowInsetsHelper.computeFitSystemWindows(this, this.windowInsets, this.insetsOut);
    if (!this.lastInsetsOut.equals(this.insetsOut))
    {
      this.lastInsetsOut.set(this.insetsOut);
      changed = true;
    }
    if (changed) {
      requestLayout();
    }
    return true;
  }
  
  protected LayoutParams createDefaultLayoutParams()
  {
    return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }
  
  public LayoutParams createLayoutParams(AttributeSet attrs)
  {
    return new LayoutParams(getContext(), attrs);
  }
  
  protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams()
  {
    return createDefaultLayoutParams();
  }
  
  public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
  {
    return createLayoutParams(attrs);
  }
  
  protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p)
  {
    return new LayoutParams(p);
  }
  
  /**
   * Every child must carry this class's margin params, because onMeasure and onLayout cast to it.
   * Other params are converted by generateLayoutParams.
   */
  protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p)
  {
    return p instanceof LayoutParams;
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    ensureDecorViews();
    // Bars are measured first because their measured heights feed the content insets computed
    // below.
    measureChildWithMargins(this.actionBarContainer, widthMeasureSpec, 0, heightMeasureSpec, 0);
    LayoutParams barLp = (LayoutParams)this.actionBarContainer.getLayoutParams();
    int maxWidth = Math.max(0, this.actionBarContainer.getMeasuredWidth() + barLp.leftMargin + barLp.rightMargin);
    int maxHeight = Math.max(0, this.actionBarContainer.getMeasuredHeight() + barLp.topMargin + barLp.bottomMargin);
    int childState = WindowInsetsHelper.combineMeasuredStates(0, ViewCompat.getMeasuredState(this.actionBarContainer));
    if (this.splitActionBarView != null)
    {
      measureChildWithMargins(this.splitActionBarView, widthMeasureSpec, 0, heightMeasureSpec, 0);
      LayoutParams splitLp = (LayoutParams)this.splitActionBarView.getLayoutParams();
      maxWidth = Math.max(maxWidth, this.splitActionBarView.getMeasuredWidth() + splitLp.leftMargin + splitLp.rightMargin);
      maxHeight = Math.max(maxHeight, this.splitActionBarView.getMeasuredHeight() + splitLp.topMargin + splitLp.bottomMargin);
      childState = WindowInsetsHelper.combineMeasuredStates(childState, ViewCompat.getMeasuredState(this.splitActionBarView));
    }
    int stable = (ViewCompat.getWindowSystemUiVisibility(this) & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) != 0 ? 1 : 0;
    // With layout-stable, the theme bar height is used instead of the bar's current size; with
    // tabs outside the bar, the container's measured height, which includes the tabs, is used.
    // Otherwise a visible bar contributes its measured height and a gone bar contributes 0.
    int topInset;
    if (stable != 0)
    {
      topInset = this.actionBarHeight;
      if ((this.hasNonEmbeddedTabs) && (this.actionBarContainer.getTabContainer() != null))
      {
        if (this.actionBarContainer != null) {
          topInset = this.actionBarContainer.getMeasuredHeight();
        } else {
          topInset += this.actionBarHeight;
        }
      }
    }
    else if (this.actionBarContainer.getVisibility() != View.GONE)
    {
      topInset = this.actionBarContainer.getMeasuredHeight();
    }
    else
    {
      topInset = 0;
    }
    int bottomInset;
    // The bottom inset counts only when the toolbar is split and a split view exists.
    if ((this.decorToolbar.isSplit()) && (this.splitActionBarView != null))
    {
      if (stable != 0) {
        bottomInset = this.actionBarHeight;
      } else {
        bottomInset = this.splitActionBarView.getMeasuredHeight();
      }
    }
    else
    {
      bottomInset = 0;
    }
    this.baseContentInsets.set(this.insetsOut);
    this.contentInsets.set(this.windowInsets);
    // Example: insetsOut.top 24, windowInsets.top 24, visible bar 56. In normal mode the content
    // margin top becomes 80 and the dispatched top stays 24. In overlay or stable mode the margin
    // stays 24 and the content is sent top 80, so it draws under the bar but learns its size.
    if ((this.overlayMode) || (stable != 0))
    {
      this.contentInsets.top += topInset;
      this.contentInsets.bottom += bottomInset;
    }
    else
    {
      this.baseContentInsets.top += topInset;
      this.baseContentInsets.bottom += bottomInset;
    }
    applyMarginInsets(this.contentView, this.baseContentInsets, true, true, true, true);
    // Insets are dispatched only when they differ from the last dispatch, so repeated measure
    // passes do not re-send them.
    if (!this.lastContentInsets.equals(this.contentInsets))
    {
      this.lastContentInsets.set(this.contentInsets);
      this.contentView.dispatchFitSystemWindows(this.contentInsets);
    }
    // The content is measured after its margins are set, so those margins shrink the space it
    // gets.
    measureChildWithMargins(this.contentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
    LayoutParams contentLp = (LayoutParams)this.contentView.getLayoutParams();
    int totalWidth = Math.max(maxWidth, this.contentView.getMeasuredWidth() + contentLp.leftMargin + contentLp.rightMargin);
    int totalHeight = Math.max(maxHeight, this.contentView.getMeasuredHeight() + contentLp.topMargin + contentLp.bottomMargin);
    int totalState = WindowInsetsHelper.combineMeasuredStates(childState, ViewCompat.getMeasuredState(this.contentView));
    // The height state is shifted by MEASURED_HEIGHT_STATE_SHIFT (16 bits) so the combined child
    // state lands in the height half of the result.
    setMeasuredDimension(ViewCompat.resolveSizeAndState(Math.max(totalWidth + (getPaddingLeft() + getPaddingRight()), getSuggestedMinimumWidth()), widthMeasureSpec, totalState), ViewCompat.resolveSizeAndState(Math.max(totalHeight + (getPaddingTop() + getPaddingBottom()), getSuggestedMinimumHeight()), heightMeasureSpec, totalState << ViewCompat.MEASURED_HEIGHT_STATE_SHIFT));
  }
  
  /**
   * Places every non-gone child at its measured size from the top-left padding plus its left and
   * top margins. The split bar alone is anchored to the bottom: with parentBottom 1000, height 48
   * and bottomMargin 0 its top is 952.
   */
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    int count = getChildCount();
    int parentLeft = getPaddingLeft();
    int parentRight = right - left - getPaddingRight();
    int parentTop = getPaddingTop();
    int parentBottom = bottom - top - getPaddingBottom();
    for (int i = 0; i < count; i++)
    {
      View child = getChildAt(i);
      if (child.getVisibility() != View.GONE)
      {
        LayoutParams lp = (LayoutParams)child.getLayoutParams();
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        int childLeft = parentLeft + lp.leftMargin;
        int childTop;
        if (child == this.splitActionBarView) {
          childTop = parentBottom - height - lp.bottomMargin;
        } else {
          childTop = parentTop + lp.topMargin;
        }
        child.layout(childLeft, childTop, childLeft + width, childTop + height);
      }
    }
  }
  
  /**
   * Paints the overlay after the children, just below the bar's bottom including its translation.
   * Example: bottom 80 and translationY -30.4 give 0.5 + 49.6 = 50.1, truncated to 50. When the
   * bar is not visible it starts at the top.
   */
  public void draw(Canvas canvas)
  {
    super.draw(canvas);
    if ((this.windowContentOverlay != null) && (!this.isPreKitKatTarget))
    {
      int top;
      if (this.actionBarContainer.getVisibility() == View.VISIBLE) {
        top = (int)(0.5F + (this.actionBarContainer.getBottom() + ViewCompat.getTranslationY(this.actionBarContainer)));
      } else {
        top = 0;
      }
      this.windowContentOverlay.setBounds(0, top, getWidth(), top + this.windowContentOverlay.getIntrinsicHeight());
      this.windowContentOverlay.draw(canvas);
    }
  }
  
  public boolean shouldDelayChildPressedState()
  {
    return false;
  }
  
  public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes)
  {
    // Only vertical nested scrolls (the vertical axis flag) are accepted, and only while the bar is visible
    // and hide-on-scroll is on.
    if (((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) && (this.actionBarContainer.getVisibility() == View.VISIBLE)) {
      return this.hideOnContentScroll;
    }
    return false;
  }
  
  /**
   * Starts the running offset at the bar's present hide offset, so a new scroll continues from
   * where the last one left the bar, and cancels any pending show or hide.
   */
  public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes)
  {
    this.nestedScrollHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
    this.nestedScrollOffset = getActionBarHideOffset();
    cancelHideRunnables();
    if (this.visibilityCallback != null) {
      this.visibilityCallback.onContentScrollStarted();
    }
  }
  
  /**
   * Only consumed vertical distance moves the bar. Example: offset 0 and dyConsumed 20 give 20, so
   * the bar is translated up 20px; setActionBarHideOffset clamps the translation, not the running
   * offset.
   */
  public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed)
  {
    this.nestedScrollOffset += dyConsumed;
    setActionBarHideOffset(this.nestedScrollOffset);
  }
  
  /**
   * With a 56px bar, an offset of 40 posts a show and 70 posts a hide, each after the 600ms delay;
   * a handled fling skips this step.
   */
  public void onStopNestedScroll(View target)
  {
    if ((this.hideOnContentScroll) && (!this.nestedFlingHandled))
    {
      if (this.nestedScrollOffset <= this.actionBarContainer.getHeight()) {
        postShowRunnable();
      } else {
        postHideRunnable();
      }
    }
    if (this.visibilityCallback != null) {
      this.visibilityCallback.onContentScrollStopped();
    }
  }
  
  /**
   * Returning false lets the child fling first; the bar reacts afterwards in onNestedFling.
   */
  public boolean onNestedPreFling(View target, float velocityX, float velocityY)
  {
    return false;
  }
  
  /**
   * Acts only on flings the child consumed. It shows or hides at once rather than posting, and
   * marks the fling handled so the stop step does not override it.
   */
  public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed)
  {
    if ((this.hideOnContentScroll) && (consumed))
    {
      if (shouldFling(velocityX, velocityY)) {
        runHideRunnable();
      } else {
        runShowRunnable();
      }
      this.nestedFlingHandled = true;
      return true;
    }
    return false;
  }
  
  public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {}
  
  public int getNestedScrollAxes()
  {
    return this.nestedScrollHelper.getNestedScrollAxes();
  }
  
  /**
   * The lookup runs only while contentView is null, so once the content frame is found the four
   * references are fixed; if it is not found the lookup repeats on the next call.
   */
  void ensureDecorViews()
  {
    if (this.contentView == null)
    {
      this.contentView = ((ContentFrameLayout)findViewById(R.id.support_action_bar_activity_content));
      this.actionBarContainer = ((ActionBarContainer)findViewById(R.id.action_bar_container));
      this.decorToolbar = wrapDecorToolbar(findViewById(R.id.action_bar));
      this.splitActionBarView = ((ActionBarContainer)findViewById(R.id.support_split_action_bar));
    }
  }
  
  /**
   * Accepts a view that is itself a DecorToolbar or a Toolbar that supplies one; any other view
   * throws.
   */
  private DecorToolbar wrapDecorToolbar(View view)
  {
    if ((view instanceof DecorToolbar)) {
      return (DecorToolbar)view;
    }
    if ((view instanceof Toolbar)) {
      return ((Toolbar)view).getWrapper();
    }
    throw new IllegalStateException("Can't make a decor toolbar out of " + view.getClass().getSimpleName());
  }
  
  /**
   * Disabling cancels pending work and resets the offset to 0, so the bar is fully shown. Setting
   * the same value again does nothing.
   */
  public void setHideOnContentScrollEnabled(boolean enabled)
  {
    if (enabled != this.hideOnContentScroll)
    {
      this.hideOnContentScroll = enabled;
      if (!enabled)
      {
        cancelHideRunnables();
        setActionBarHideOffset(0);
      }
    }
  }
  
  public boolean hasHideOnContentScroll()
  {
    return this.hideOnContentScroll;
  }
  
  /**
   * Clamps to the range 0 to bar height: with a 56px bar an offset of 80 gives 56 and -10 gives 0.
   * The top bar moves up by that amount. Pending runnables are cancelled first, so a direct offset
   * overrides a queued show or hide.
   */
  public void setActionBarHideOffset(int offset)
  {
    cancelHideRunnables();
    int topHeight = this.actionBarContainer.getHeight();
    int clamped = Math.max(0, Math.min(offset, topHeight));
    ViewCompat.setTranslationY(this.actionBarContainer, -clamped);
    if ((this.splitActionBarView != null) && (this.splitActionBarView.getVisibility() != View.GONE))
    {
      // the split bar moves down by the same fraction the top bar moves up
      int splitOffset = (int)((float)clamped / topHeight * this.splitActionBarView.getHeight());
      // A zero-height bar forces clamped to 0, and 0f/0 is NaN, which casts to 0, so the split bar stays
      // put. Otherwise, with clamped=28, topHeight=56 and a 48px split bar, it moves down 24.
      ViewCompat.setTranslationY(this.splitActionBarView, splitOffset);
    }
  }
  
  /**
   * Inverse of setActionBarHideOffset: negates the top bar's translation. It returns 0 before the
   * container has been found.
   */
  public int getActionBarHideOffset()
  {
    if (this.actionBarContainer != null) {
      return -(int)ViewCompat.getTranslationY(this.actionBarContainer);
    }
    return 0;
  }
  
  /**
   * Clears both posted runnables and both animators, so at most one show or hide acts at a time.
   */
  final void cancelHideRunnables()
  {
    removeCallbacks(this.showRunnable);
    removeCallbacks(this.hideRunnable);
    if (this.currentShowAnimator != null) {
      this.currentShowAnimator.cancel();
    }
    if (this.currentHideAnimator != null) {
      this.currentHideAnimator.cancel();
    }
  }
  
  /**
   * Posts after hideDelayMs, so a new scroll that starts within that window cancels it in
   * onNestedScrollAccepted.
   */
  private void postShowRunnable()
  {
    cancelHideRunnables();
    postDelayed(this.showRunnable, this.hideDelayMs);
  }
  
  private void postHideRunnable()
  {
    cancelHideRunnables();
    postDelayed(this.hideRunnable, this.hideDelayMs);
  }
  
  /**
   * Runs the runnable at once on the calling thread instead of posting it.
   */
  private void runShowRunnable()
  {
    cancelHideRunnables();
    this.showRunnable.run();
  }
  
  private void runHideRunnable()
  {
    cancelHideRunnables();
    this.hideRunnable.run();
  }
  
  /**
   * Simulates an unbounded fling from 0 with the vertical velocity alone. It chooses hide when the
   * fling would travel past the bar's height: with a 56px bar, a final Y of 300 hides and 40
   * shows.
   */
  private boolean shouldFling(float velocityX, float velocityY)
  {
    this.flingScroller.fling(0, 0, 0, (int)velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
    return this.flingScroller.getFinalY() > this.actionBarContainer.getHeight();
  }
  
  /**
   * Each delegating method below calls ensureDecorViews first, because decorToolbar stays null
   * until the children have been looked up.
   */
  public void setWindowCallback(Window.Callback callback)
  {
    ensureDecorViews();
    this.decorToolbar.setWindowCallback(callback);
  }
  
  public void setWindowTitle(CharSequence title)
  {
    ensureDecorViews();
    this.decorToolbar.setWindowTitle(title);
  }
  
  public CharSequence getTitle()
  {
    ensureDecorViews();
    return this.decorToolbar.getTitle();
  }
  
  /**
   * Only the progress, indeterminate progress and action bar overlay features are handled; any
   * other id is ignored.
   */
  public void requestFeature(int featureId)
  {
    ensureDecorViews();
    switch (featureId)
    {
    case Window.FEATURE_PROGRESS: 
      this.decorToolbar.initProgress();
      break;
    case Window.FEATURE_INDETERMINATE_PROGRESS: 
      this.decorToolbar.initIndeterminateProgress();
      break;
    case Window.FEATURE_ACTION_BAR_OVERLAY: 
      setOverlayMode(true);
      break;
    default: 
      break;
    }
  }
  
  public void setUiOptions(int uiOptions)
  {
    boolean splitWhenNarrow;
    // The split-when-narrow option asks for a split bar. It is applied only when the narrow-screen resource is also
    // true and the toolbar can split.
    if ((uiOptions & ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW) != 0) {
      splitWhenNarrow = true;
    } else {
      splitWhenNarrow = false;
    }
    boolean splitActionBar;
    if (splitWhenNarrow) {
      splitActionBar = getContext().getResources().getBoolean(R.bool.support_abc_split_action_bar_is_narrow);
    } else {
      splitActionBar = false;
    }
    // A split needs the narrow-screen flag, a split view and a toolbar that can split. Both the
    // toolbar and the context bar are then pointed at the same split view; this assumes the
    // context bar view exists.
    if (splitActionBar)
    {
      ensureDecorViews();
      if ((this.splitActionBarView != null) && (this.decorToolbar.canSplit()))
      {
        this.decorToolbar.setSplitView(this.splitActionBarView);
        this.decorToolbar.setSplitToolbar(splitActionBar);
        this.decorToolbar.setSplitWhenNarrow(splitWhenNarrow);
        ActionBarContextView contextView = (ActionBarContextView)findViewById(R.id.action_context_bar);
        contextView.setSplitView(this.splitActionBarView);
        contextView.setSplitToolbar(splitActionBar);
        contextView.setSplitWhenNarrow(splitWhenNarrow);
      }
      else if (splitActionBar)
      {
        Log.e("ActionBarOverlayLayout", "Requested split action bar with incompatible window decor! Ignoring request.");
      }
    }
  }
  
  public boolean hasIcon()
  {
    ensureDecorViews();
    return this.decorToolbar.hasIcon();
  }
  
  public boolean hasLogo()
  {
    ensureDecorViews();
    return this.decorToolbar.hasLogo();
  }
  
  public void setIcon(int resId)
  {
    ensureDecorViews();
    this.decorToolbar.setIcon(resId);
  }
  
  public void setIcon(Drawable icon)
  {
    ensureDecorViews();
    this.decorToolbar.setIcon(icon);
  }
  
  public void setLogo(int resId)
  {
    ensureDecorViews();
    this.decorToolbar.setLogo(resId);
  }
  
  public boolean canShowOverflowMenu()
  {
    ensureDecorViews();
    return this.decorToolbar.canShowOverflowMenu();
  }
  
  public boolean isOverflowMenuShowing()
  {
    ensureDecorViews();
    return this.decorToolbar.isOverflowMenuShowing();
  }
  
  public boolean isOverflowMenuShowPending()
  {
    ensureDecorViews();
    return this.decorToolbar.isOverflowMenuShowPending();
  }
  
  public boolean showOverflowMenu()
  {
    ensureDecorViews();
    return this.decorToolbar.showOverflowMenu();
  }
  
  public boolean hideOverflowMenu()
  {
    ensureDecorViews();
    return this.decorToolbar.hideOverflowMenu();
  }
  
  public void setMenuPrepared()
  {
    ensureDecorViews();
    this.decorToolbar.setMenuPrepared();
  }
  
  public void setMenu(android.view.Menu menu, MenuPresenter.Callback callback)
  {
    ensureDecorViews();
    this.decorToolbar.setMenu(menu, callback);
  }
  
  /**
   * Saving and restoring forward the whole state array to the toolbar, so the same array must be
   * used for both.
   */
  public void saveToolbarHierarchy(SparseArray<Parcelable> toolbarStates)
  {
    ensureDecorViews();
    this.decorToolbar.saveHierarchyState(toolbarStates);
  }
  
  public void restoreToolbarHierarchy(SparseArray<Parcelable> toolbarStates)
  {
    ensureDecorViews();
    this.decorToolbar.restoreHierarchyState(toolbarStates);
  }
  
  /**
   * Asks the toolbar to close any open popup menus.
   */
  public void dismissPopups()
  {
    ensureDecorViews();
    this.decorToolbar.dismissPopupMenus();
  }
  
  /**
   * Receives layout events. Window visibility comes from onWindowVisibilityChanged and
   * setActionBarVisibilityCallback; scroll start and stop come from the nested scroll callbacks;
   * content visibility, hide and show come from the system UI flag handler.
   */
  public static abstract interface ActionBarVisibilityCallback
  {
    public abstract void onWindowVisibilityChanged(int visibility);
    
    public abstract void onContentScrollStarted();
    
    public abstract void onContentScrollStopped();
    
    public abstract void setContentVisible(boolean visible);
    
    public abstract void onContentHide();
    
    public abstract void onContentShow();
  }
  
  /**
   * Plain margin params; the margins carry the insets that fitSystemWindows and onMeasure write
   * and onLayout reads.
   */
  public static class LayoutParams
    extends ViewGroup.MarginLayoutParams
  {
    public LayoutParams(ViewGroup.MarginLayoutParams source)
    {
      super(source);
    }
    
    public LayoutParams(android.view.ViewGroup.LayoutParams source)
    {
      super(source);
    }
    
    public LayoutParams(Context c, AttributeSet attrs)
    {
      super(c, attrs);
    }
    
    public LayoutParams(int width, int height)
    {
      super(width, height);
    }
  }
}
