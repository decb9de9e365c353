package color.support.v7.internal.widget;

import android.annotation.OppoHook;
import android.annotation.SuppressLint;
import android.content.Context;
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
  static final int[] ACTION_BAR_ATTRS = { R.attr.supportActionBarSize, android.R.attr.windowContentOverlay };
  ViewPropertyAnimatorCompat currentHideAnimator;
  ViewPropertyAnimatorCompat currentShowAnimator;
  private final Runnable hideRunnable = new HideRunnable(this);
  private boolean hideOnContentScroll;
  private final int hideDelayMs = 600;
  private int actionBarHeight;
  private ContentFrameLayout contentView;
  ActionBarContainer splitActionBarView;
  ActionBarContainer actionBarContainer;
  private DecorToolbar decorToolbar;
  private Drawable windowContentOverlay;
  private boolean isPreKitKatTarget;
  private boolean overlayMode;
  private boolean hasNonEmbeddedTabs;
  private int windowVisibility = 0;
  private final Rect baseContentInsets = new Rect();
  private final Rect windowInsets = new Rect();
  @OppoHook(a = OppoHook.OppoHookType.CHANGE_ACCESS, b = OppoHook.OppoRomType.ROM, c = "Alex.Doe@Plf.SDK, 2015-08-03 : [-private] Modify for SplitMenu")
  final Rect contentInsets = new Rect();
  private final Rect lastContentInsets = new Rect();
  private final Rect insetsOut = new Rect();
  private final Rect lastInsetsOut = new Rect();
  private ScrollerCompat flingScroller;
  final ViewPropertyAnimatorListener showCompatListener = new ShowAnimatorListener(this);
  final ViewPropertyAnimatorListener hideCompatListener = new HideAnimatorListener(this);
  private ActionBarVisibilityCallback visibilityCallback;
  private int nestedScrollOffset;
  boolean nestedFlingHandled;
  private final NestedScrollingParentHelper nestedScrollHelper;
  private int lastSystemUiVisibility;
  private final Runnable showRunnable = new ShowRunnable(this);
  
  public ActionBarOverlayLayout(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public ActionBarOverlayLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    readStyle(paramContext);
    this.nestedScrollHelper = new NestedScrollingParentHelper(this);
  }
  
  private void readStyle(Context paramContext)
  {
    TypedArray localTypedArray = getContext().getTheme().obtainStyledAttributes(ACTION_BAR_ATTRS);
    // The bar height falls back to 0 when the theme lacks the attribute.
    this.actionBarHeight = localTypedArray.getDimensionPixelSize(0, 0);
    this.windowContentOverlay = localTypedArray.getDrawable(1);
    // Drawing stays enabled only when an overlay drawable exists, since draw() below paints it
    // after the children.
    setWillNotDraw(this.windowContentOverlay == null);
    localTypedArray.recycle();
    this.isPreKitKatTarget = (paramContext.getApplicationInfo().targetSdkVersion < 19);
    this.flingScroller = ScrollerCompat.create(paramContext);
  }
  
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Drops pending posts and running animators so none fire on a detached view.
    cancelHideRunnables();
  }
  
  public void setActionBarVisibilityCallback(ActionBarVisibilityCallback paramActionBarVisibilityCallback)
  {
    // Earlier visibility notifications had no receiver, so an attached view replays the current
    // window visibility and system UI flags to the new callback.
    this.visibilityCallback = paramActionBarVisibilityCallback;
    if (getWindowToken() != null)
    {
      this.visibilityCallback.onWindowVisibilityChanged2(this.windowVisibility);
      if (this.lastSystemUiVisibility != 0)
      {
        onWindowSystemUiVisibilityChanged(this.lastSystemUiVisibility);
        ViewCompat.requestApplyInsets(this);
      }
    }
  }
  
  public void setOverlayMode(boolean paramBoolean)
  {
    this.overlayMode = paramBoolean;
    this.isPreKitKatTarget = ((paramBoolean) && (getContext().getApplicationInfo().targetSdkVersion < 19));
  }
  
  public boolean getOverlayMode()
  {
    return this.overlayMode;
  }
  
  public void setHasNonEmbeddedTabs(boolean paramBoolean)
  {
    this.hasNonEmbeddedTabs = paramBoolean;
  }
  
  public void setShowingForActionMode(boolean paramBoolean) {}
  
  protected void onConfigurationChanged(Configuration paramConfiguration)
  {
    // Skips the super call on releases where it is not available. The style is then re-read, since
    // the bar size and overlay can change with configuration.
    if (Build.VERSION.SDK_INT >= 8) {
      super.onConfigurationChanged(paramConfiguration);
    }
    readStyle(getContext());
    ViewCompat.requestApplyInsets(this);
  }
  
  @SuppressLint({"NewApi"})
  public void onWindowSystemUiVisibilityChanged(int paramInt)
  {
    // Skips the super call on releases below 16.
    if (Build.VERSION.SDK_INT >= 16) {
      super.onWindowSystemUiVisibilityChanged(paramInt);
    }
    ensureDecorViews();
    // XOR keeps just the flags that changed. Below, insets are re-requested only when the
    // stable-layout flag toggled.
    int i = this.lastSystemUiVisibility ^ paramInt;
    this.lastSystemUiVisibility = paramInt;
    // 0x4 hides the status bar, 0x100 asks for a stable layout
    int j = (paramInt & 0x4) == 0 ? 1 : 0;
    int k = (paramInt & 0x100) != 0 ? 1 : 0;
    if (this.visibilityCallback != null)
    {
      this.visibilityCallback.setContentVisible(k == 0);
      if ((j == 0) && (k != 0)) {
        this.visibilityCallback.onContentHide();
      } else {
        this.visibilityCallback.onContentShow();
      }
    }
    if (((i & 0x100) != 0) && (this.visibilityCallback != null)) {
      ViewCompat.requestApplyInsets(this);
    }
  }
  
  protected void onWindowVisibilityChanged(int paramInt)
  {
    super.onWindowVisibilityChanged(paramInt);
    this.windowVisibility = paramInt;
    if (this.visibilityCallback != null) {
      this.visibilityCallback.onWindowVisibilityChanged2(paramInt);
    }
  }
  
  @OppoHook(a = OppoHook.OppoHookType.CHANGE_ACCESS, b = OppoHook.OppoRomType.ROM, c = "Alex.Doe@Plf.SDK, 2015-08-03 : [-private] Modify for SplitMenu")
  boolean applyMarginInsets(View paramView, Rect paramRect, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4)
  {
    boolean bool = false;
    LayoutParams localLayoutParams = (LayoutParams)paramView.getLayoutParams();
    if ((paramBoolean1) && (localLayoutParams.leftMargin != paramRect.left))
    {
      bool = true;
      localLayoutParams.leftMargin = paramRect.left;
    }
    if ((paramBoolean2) && (localLayoutParams.topMargin != paramRect.top))
    {
      bool = true;
      localLayoutParams.topMargin = paramRect.top;
    }
    if ((paramBoolean4) && (localLayoutParams.rightMargin != paramRect.right))
    {
      bool = true;
      localLayoutParams.rightMargin = paramRect.right;
    }
    if ((paramBoolean3) && (localLayoutParams.bottomMargin != paramRect.bottom))
    {
      bool = true;
      localLayoutParams.bottomMargin = paramRect.bottom;
    }
    return bool;
  }
  
  protected boolean fitSystemWindows(Rect paramRect)
  {
    ensureDecorViews();
    if ((ViewCompat.getWindowSystemUiVisibility(this) & 0x100) != 0) {}
    // The top bar takes left, top and right insets but not bottom. The split bar below takes left,
    // bottom and right but not top.
    boolean bool = applyMarginInsets(this.actionBarContainer, paramRect, true, true, false, true);
    if (this.splitActionBarView != null) {
      bool |= applyMarginInsets(this.splitActionBarView, paramRect, true, false, true, true);
    }
    this.windowInsets.set(paramRect);
    WindowInsetsHelper.computeFitSystemWindows(this, this.windowInsets, this.insetsOut);
    if (!this.lastInsetsOut.equals(this.insetsOut))
    {
      this.lastInsetsOut.set(this.insetsOut);
      bool = true;
    }
    if (bool) {
      requestLayout();
    }
    // Returning true consumes the insets. A layout is requested only when a margin or the computed
    // insets changed.
    return true;
  }
  
  protected LayoutParams createDefaultLayoutParams()
  {
    // Children without their own params fill the layout in both directions.
    return new LayoutParams(-1, -1);
  }
  
  public LayoutParams createLayoutParams(AttributeSet paramAttributeSet)
  {
    return new LayoutParams(getContext(), paramAttributeSet);
  }
  
  protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams()
  {
    return createDefaultLayoutParams();
  }
  
  public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet paramAttributeSet)
  {
    return createLayoutParams(paramAttributeSet);
  }
  
  protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams paramLayoutParams)
  {
    return new LayoutParams(paramLayoutParams);
  }
  
  protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams paramLayoutParams)
  {
    // Other params types are rejected, so added children get theirs converted through
    // generateLayoutParams.
    return paramLayoutParams instanceof LayoutParams;
  }
  
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    ensureDecorViews();
    measureChildWithMargins(this.actionBarContainer, paramInt1, 0, paramInt2, 0);
    LayoutParams localLayoutParams1 = (LayoutParams)this.actionBarContainer.getLayoutParams();
    // The max with 0 keeps large negative margins from producing a negative size.
    int i = Math.max(0, this.actionBarContainer.getMeasuredWidth() + localLayoutParams1.leftMargin + localLayoutParams1.rightMargin);
    int j = Math.max(0, this.actionBarContainer.getMeasuredHeight() + localLayoutParams1.topMargin + localLayoutParams1.bottomMargin);
    int k = WindowInsetsHelper.combineMeasuredStates(0, ViewCompat.getMeasuredState(this.actionBarContainer));
    if (this.splitActionBarView != null)
    {
      measureChildWithMargins(this.splitActionBarView, paramInt1, 0, paramInt2, 0);
      LayoutParams localLayoutParams2 = (LayoutParams)this.splitActionBarView.getLayoutParams();
      i = Math.max(i, this.splitActionBarView.getMeasuredWidth() + localLayoutParams2.leftMargin + localLayoutParams2.rightMargin);
      j = Math.max(j, this.splitActionBarView.getMeasuredHeight() + localLayoutParams2.topMargin + localLayoutParams2.bottomMargin);
      k = WindowInsetsHelper.combineMeasuredStates(k, ViewCompat.getMeasuredState(this.splitActionBarView));
    }
    // With a stable layout the top inset uses the fixed theme bar height rather than the measured
    // one, so content does not jump as the bar shows or hides. Non-embedded tabs add the
    // container's measured height.
    int i2 = (ViewCompat.getWindowSystemUiVisibility(this) & 0x100) != 0 ? 1 : 0;
    int i3;
    if (i2 != 0)
    {
      i3 = this.actionBarHeight;
      if ((this.hasNonEmbeddedTabs) && (this.actionBarContainer.getTabContainer() != null))
      {
        if (this.actionBarContainer != null) {
          i3 = this.actionBarContainer.getMeasuredHeight();
        } else {
          i3 += this.actionBarHeight;
        }
      }
    }
    else if (this.actionBarContainer.getVisibility() != 8)
    {
      i3 = this.actionBarContainer.getMeasuredHeight();
    }
    else
    {
      i3 = 0;
    }
    int i4;
    if ((this.decorToolbar.isSplit()) && (this.splitActionBarView != null))
    {
      if (i2 != 0) {
        i4 = this.actionBarHeight;
      } else {
        i4 = this.splitActionBarView.getMeasuredHeight();
      }
    }
    else
    {
      i4 = 0;
    }
    // In overlay or stable-layout mode the bar heights go into contentInsets, so the content spans
    // under the bars and handles the space itself. Otherwise they go into the content view's
    // margins, so it starts below the bar. For example, with a window top inset of 24 and a bar of
    // 56, the non-overlay top margin is 80.
    this.baseContentInsets.set(this.insetsOut);
    this.contentInsets.set(this.windowInsets);
    if ((this.overlayMode) || (i2 != 0))
    {
      this.contentInsets.top += i3;
      this.contentInsets.bottom += i4;
    }
    else
    {
      this.baseContentInsets.top += i3;
      this.baseContentInsets.bottom += i4;
    }
    applyMarginInsets(this.contentView, this.baseContentInsets, true, true, true, true);
    // The insets are dispatched only when they change, so the content does not re-fit on every
    // measure pass.
    if (!this.lastContentInsets.equals(this.contentInsets))
    {
      this.lastContentInsets.set(this.contentInsets);
      this.contentView.dispatchFitSystemWindows(this.contentInsets);
    }
    measureChildWithMargins(this.contentView, paramInt1, 0, paramInt2, 0);
    LayoutParams localLayoutParams3 = (LayoutParams)this.contentView.getLayoutParams();
    int i5 = Math.max(i, this.contentView.getMeasuredWidth() + localLayoutParams3.leftMargin + localLayoutParams3.rightMargin);
    int i6 = Math.max(j, this.contentView.getMeasuredHeight() + localLayoutParams3.topMargin + localLayoutParams3.bottomMargin);
    int i7 = WindowInsetsHelper.combineMeasuredStates(k, ViewCompat.getMeasuredState(this.contentView));
    // Height state is shifted up 16 bits because the combined child state keeps the height bits in
    // the low half, while resolveSizeAndState expects them in the position used for height.
    setMeasuredDimension(ViewCompat.resolveSizeAndState(Math.max(i5 + (getPaddingLeft() + getPaddingRight()), getSuggestedMinimumWidth()), paramInt1, i7), ViewCompat.resolveSizeAndState(Math.max(i6 + (getPaddingTop() + getPaddingBottom()), getSuggestedMinimumHeight()), paramInt2, i7 << 16));
  }
  
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    int i = getChildCount();
    int j = getPaddingLeft();
    // These are the right and bottom content edges in local coordinates, inside the padding.
    int k = paramInt3 - paramInt1 - getPaddingRight();
    int m = getPaddingTop();
    int n = paramInt4 - paramInt2 - getPaddingBottom();
    for (int i1 = 0; i1 < i; i1++)
    {
      View localView = getChildAt(i1);
      if (localView.getVisibility() != 8)
      {
        LayoutParams localLayoutParams = (LayoutParams)localView.getLayoutParams();
        int i2 = localView.getMeasuredWidth();
        int i3 = localView.getMeasuredHeight();
        int i4 = j + localLayoutParams.leftMargin;
        int i5;
        // The split bar is pinned to the bottom edge and every other child to the top. For
        // example, with a bottom edge of 1000 and a 48px bar, its top is 952.
        if (localView == this.splitActionBarView) {
          i5 = n - i3 - localLayoutParams.bottomMargin;
        } else {
          i5 = m + localLayoutParams.topMargin;
        }
        localView.layout(i4, i5, i4 + i2, i5 + i3);
      }
    }
  }
  
  public void draw(Canvas paramCanvas)
  {
    super.draw(paramCanvas);
    // No shadow is drawn when isPreKitKatTarget holds, which setOverlayMode sets only for overlay
    // mode with a target below 19.
    if ((this.windowContentOverlay != null) && (!this.isPreKitKatTarget))
    {
      int i;
      if (this.actionBarContainer.getVisibility() == 0) {
        // The shadow follows the bar's bottom plus its translation, rounded by adding 0.5. For
        // example, a bottom of 56 with translation -20.4 gives 36.
        i = (int)(0.5F + (this.actionBarContainer.getBottom() + ViewCompat.getTranslationY(this.actionBarContainer)));
      } else {
        i = 0;
      }
      this.windowContentOverlay.setBounds(0, i, getWidth(), i + this.windowContentOverlay.getIntrinsicHeight());
      this.windowContentOverlay.draw(paramCanvas);
    }
  }
  
  public boolean shouldDelayChildPressedState()
  {
    return false;
  }
  
  public boolean onStartNestedScroll(View paramView1, View paramView2, int paramInt)
  {
    // Only vertical nested scrolls (axis flag 0x2) are accepted, and only while the bar is visible
    // and hide-on-scroll is on.
    if (((paramInt & 0x2) != 0) && (this.actionBarContainer.getVisibility() == 0)) {
      return this.hideOnContentScroll;
    }
    return false;
  }
  
  public void onNestedScrollAccepted(View paramView1, View paramView2, int paramInt)
  {
    this.nestedScrollHelper.onNestedScrollAccepted(paramView1, paramView2, paramInt);
    this.nestedScrollOffset = getActionBarHideOffset();
    cancelHideRunnables();
    if (this.visibilityCallback != null) {
      this.visibilityCallback.onContentScrollStarted();
    }
  }
  
  public void onNestedScroll(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // The raw sum of dy is kept unclamped. Only the applied translation is clamped.
    this.nestedScrollOffset += paramInt2;
    setActionBarHideOffset(this.nestedScrollOffset);
  }
  
  public void onStopNestedScroll(View paramView)
  {
    if ((this.hideOnContentScroll) && (!this.nestedFlingHandled))
    {
      // When the accumulated scroll is at most one bar height, the bar settles back shown after
      // the delay. Anything further settles it hidden.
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
  
  public boolean onNestedPreFling(View paramView, float paramFloat1, float paramFloat2)
  {
    return false;
  }
  
  public boolean onNestedFling(View paramView, float paramFloat1, float paramFloat2, boolean paramBoolean)
  {
    // Only flings the child already consumed are acted on.
    if ((this.hideOnContentScroll) && (paramBoolean))
    {
      if (shouldFling(paramFloat1, paramFloat2)) {
        runHideRunnable();
      } else {
        runShowRunnable();
      }
      // Marks the fling as handled so onStopNestedScroll does not post a delayed show or hide over
      // the immediate one.
      this.nestedFlingHandled = true;
      return true;
    }
    return false;
  }
  
  public void onNestedPreScroll(View paramView, int paramInt1, int paramInt2, int[] paramArrayOfInt) {}
  
  public int getNestedScrollAxes()
  {
    return this.nestedScrollHelper.getNestedScrollAxes();
  }
  
  /**
   * All four decor views are looked up once, keyed on contentView still being null, and are then
   * reused by every delegating method.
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
  
  private DecorToolbar wrapDecorToolbar(View paramView)
  {
    if ((paramView instanceof DecorToolbar)) {
      return (DecorToolbar)paramView;
    }
    if ((paramView instanceof Toolbar)) {
      return ((Toolbar)paramView).getWrapper();
    }
    // A missing action_bar view reaches here as null, and getClass() then throws
    // NullPointerException instead.
    throw new IllegalStateException("Can't make a decor toolbar out of " + paramView.getClass().getSimpleName());
  }
  
  public void setHideOnContentScrollEnabled(boolean paramBoolean)
  {
    if (paramBoolean != this.hideOnContentScroll)
    {
      this.hideOnContentScroll = paramBoolean;
      // Turning the feature off cancels any pending show or hide and snaps the bar fully back into
      // view.
      if (!paramBoolean)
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
  
  public void setActionBarHideOffset(int paramInt)
  {
    cancelHideRunnables();
    int i = this.actionBarContainer.getHeight();
    // The offset is clamped to [0, bar height]. For example, with a 56px bar an offset of 80 gives
    // a translation of -56.
    int j = Math.max(0, Math.min(paramInt, i));
    ViewCompat.setTranslationY(this.actionBarContainer, -j);
    if ((this.splitActionBarView != null) && (this.splitActionBarView.getVisibility() != 8))
    {
      // the split bar moves down by the same fraction the top bar moves up
      int k = (int)((float)j / i * this.splitActionBarView.getHeight());
      // A zero-height bar forces j to 0, and 0f/0 is NaN, which casts to 0, so the split bar stays
      // put. Otherwise, with j=28, i=56 and a 48px split bar, it moves down 24.
      ViewCompat.setTranslationY(this.splitActionBarView, k);
    }
  }
  
  public int getActionBarHideOffset()
  {
    if (this.actionBarContainer != null) {
      // Negated so a bar moved up reads as a positive hide offset.
      return -(int)ViewCompat.getTranslationY(this.actionBarContainer);
    }
    return 0;
  }
  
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
   * Each post or run first cancels the other pending runnable and both animators, so only one show
   * or hide is ever in flight.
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
  
  private boolean shouldFling(float paramFloat1, float paramFloat2)
  {
    // Simulates an unbounded fling from 0 with the vertical velocity. A predicted travel beyond
    // the bar height means hide, e.g. final Y 300 against a 56px bar.
    this.flingScroller.fling(0, 0, 0, (int)paramFloat2, 0, 0, Integer.MIN_VALUE, 2147483647);
    return this.flingScroller.getFinalY() > this.actionBarContainer.getHeight();
  }
  
  public void setWindowCallback(Window.Callback paramCallback)
  {
    ensureDecorViews();
    this.decorToolbar.setWindowCallback(paramCallback);
  }
  
  public void setWindowTitle(CharSequence paramCharSequence)
  {
    ensureDecorViews();
    this.decorToolbar.setWindowTitle(paramCharSequence);
  }
  
  public CharSequence getTitle()
  {
    ensureDecorViews();
    return this.decorToolbar.getTitle();
  }
  
  public void requestFeature(int paramInt)
  {
    ensureDecorViews();
    // Feature ids other than these three are ignored.
    switch (paramInt)
    {
    case 2: 
      this.decorToolbar.initProgress();
      break;
    case 5: 
      this.decorToolbar.initIndeterminateProgress();
      break;
    case 9: 
      setOverlayMode(true);
      break;
    default: 
      break;
    }
  }
  
  public void setUiOptions(int paramInt)
  {
    boolean j;
    // Bit 0x1 asks for a split bar. It is applied only when the narrow-screen resource is also
    // true and the toolbar can split.
    if ((paramInt & 0x1) != 0) {
      j = true;
    } else {
      j = false;
    }
    boolean i;
    if (j) {
      i = getContext().getResources().getBoolean(R.bool.support_abc_split_action_bar_is_narrow);
    } else {
      i = false;
    }
    if (i)
    {
      ensureDecorViews();
      if ((this.splitActionBarView != null) && (this.decorToolbar.canSplit()))
      {
        this.decorToolbar.setSplitView(this.splitActionBarView);
        this.decorToolbar.setSplitToolbar(i);
        this.decorToolbar.setSplitWhenNarrow(j);
        ActionBarContextView localActionBarContextView = (ActionBarContextView)findViewById(R.id.action_context_bar);
        localActionBarContextView.setSplitView(this.splitActionBarView);
        localActionBarContextView.setSplitToolbar(i);
        localActionBarContextView.setSplitWhenNarrow(j);
      }
      else if (i)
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
  
  public void setIcon(int paramInt)
  {
    ensureDecorViews();
    this.decorToolbar.setIcon(paramInt);
  }
  
  public void setIcon(Drawable paramDrawable)
  {
    ensureDecorViews();
    this.decorToolbar.setIcon(paramDrawable);
  }
  
  public void setLogo(int paramInt)
  {
    ensureDecorViews();
    this.decorToolbar.setLogo(paramInt);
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
  
  public void setMenu(android.view.Menu paramMenu, MenuPresenter.Callback paramCallback)
  {
    ensureDecorViews();
    this.decorToolbar.setMenu(paramMenu, paramCallback);
  }
  
  public void saveToolbarHierarchy(SparseArray<Parcelable> paramSparseArray)
  {
    ensureDecorViews();
    this.decorToolbar.saveHierarchyState(paramSparseArray);
  }
  
  public void restoreToolbarHierarchy(SparseArray<Parcelable> paramSparseArray)
  {
    ensureDecorViews();
    this.decorToolbar.restoreHierarchyState(paramSparseArray);
  }
  
  public void dismissPopups()
  {
    ensureDecorViews();
    this.decorToolbar.dismissPopupMenus();
  }
  
  public static abstract interface ActionBarVisibilityCallback
  {
    public abstract void onWindowVisibilityChanged2(int paramInt);
    
    public abstract void onContentScrollStarted();
    
    public abstract void onContentScrollStopped();
    
    public abstract void setContentVisible(boolean paramBoolean);
    
    public abstract void onContentHide();
    
    public abstract void onContentShow();
  }
  
  public static class LayoutParams
    extends ViewGroup.MarginLayoutParams
  {
    public LayoutParams(ViewGroup.MarginLayoutParams paramLayoutParams)
    {
      super(paramLayoutParams);
    }
    
    public LayoutParams(android.view.ViewGroup.LayoutParams paramLayoutParams)
    {
      super(paramLayoutParams);
    }
    
    public LayoutParams(Context paramContext, AttributeSet paramAttributeSet)
    {
      super(paramContext, paramAttributeSet);
    }
    
    public LayoutParams(int paramInt1, int paramInt2)
    {
      super(paramInt1, paramInt2);
    }
  }
}
