/*
 * Robolectric checks for three support widgets. The bottom bar is tested in its two-button,
 * single-button-with-icons and progress modes, along with its click listeners. The subtitle is
 * tested for its divider margins. The action bar overlay is tested for placing content below the
 * bar, hiding the bar fully after a fast fling with hide-on-scroll on, and animating it back after
 * a short scroll that stops partway.
 */
package com.calvofen.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import color.support.v7.appcompat.R;
import color.support.v7.internal.widget.ActionBarOverlayLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A plain Application: these parts don't need the IME app, whose AppContext keeps the first
// Application that a test made.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorWidgetsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set-up activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void bottomBarShowsItsModesAndCallsItsListeners() {
        // The README's example.
        final List<String> clicks = new ArrayList<>();
        ColorBottomBarView bar = new ColorBottomBarView(activity);
        activity.setContentView(bar);
        bar.setNegativeButton("Cancel", v -> clicks.add("cancel"), null)
                .setPositiveButton("Send", v -> clicks.add("send"), null)
                .refresh();

        assertEquals(View.VISIBLE, bar.findViewById(R.id.buttonPanel).getVisibility());
        // With two buttons, the positive one takes the multi-button width from resources.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.color_bottom_bar_multi_button_width),
                bar.getPositiveButton().getLayoutParams().width);
        bar.getPositiveButton().performClick();
        bar.getNegativeButton().performClick();
        // Listeners fire in click order: positive, then negative.
        assertEquals(Arrays.asList("send", "cancel"), clicks);

        Drawable left = new ColorDrawable(0xFF0000FF);
        Drawable right = new ColorDrawable(0xFFFF0000);
        bar.setSingleButtonWithIcons("Go", left, right);
        // The icon drawables are set as backgrounds, so the same instances come back.
        assertSame(left, bar.getLeftIcon().getBackground());
        assertSame(right, bar.getRightIcon().getBackground());
        assertEquals(View.GONE, bar.getNegativeButton().getVisibility());

        // A progress state swaps the buttons for a progress view, and refresh removes that view
        // again.
        bar.setProgress(null);
        assertNotNull(bar.getProgressView());
        assertEquals(View.GONE, bar.getPositiveButton().getVisibility());
        bar.refresh();
        assertNull(bar.getProgressView());
    }

    @Test
    public void subtitleDividerTakesItsMargins() {
        ColorSubtitleView subtitle = new ColorSubtitleView(activity);
        // The values are expected unchanged in the divider's layout params, with no unit
        // conversion.
        subtitle.setDividerHoritalMargin(5, 7);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) subtitle.findViewById(R.id.divider).getLayoutParams();
        assertEquals(5, lp.leftMargin);
        assertEquals(7, lp.rightMargin);
        assertNotNull(subtitle.leftText);
    }

    @Test
    public void overlayPutsContentUnderTheBarAndSettlesItAgainAfterAFling() {
        activity.setTheme(R.style.Theme_AppCompat_Light);
        activity.setContentView(R.layout.color_screen_toolbar);
        // Runs the layout work posted after setContentView, so the bar has a height.
        shadowOf(Looper.getMainLooper()).idle();
        // The overlay is the parent of the content frame.
        ActionBarOverlayLayout overlay = (ActionBarOverlayLayout) activity.findViewById(R.id.support_action_bar_activity_content).getParent();
        View bar = activity.findViewById(R.id.action_bar_container);
        int height = bar.getHeight();
        assertEquals(56, height);
        // Content starts right below the bar rather than behind it.
        assertEquals(height, activity.findViewById(R.id.support_action_bar_activity_content).getTop());
        overlay.setWindowTitle("Title");
        assertEquals("Title", overlay.getTitle());

        overlay.setHideOnContentScrollEnabled(true);
        View target = activity.findViewById(R.id.support_action_bar_activity_content);
        // Nested-scroll calls go straight to the overlay in the order a scrolling child sends
        // them: start, accept, fling, stop.
        overlay.onStartNestedScroll(target, target, View.SCROLL_AXIS_VERTICAL);
        overlay.onNestedScrollAccepted(target, target, View.SCROLL_AXIS_VERTICAL);
        // A fast vertical fling of 20000 px/s, enough to hide the bar fully.
        overlay.onNestedFling(target, 0, 20000, true);
        overlay.onStopNestedScroll(target);
        // Idling one second lets the hide animation finish; a hide offset equal to the bar's
        // height means the bar is fully hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(height, overlay.getActionBarHideOffset());

        // A slow scroll back that stops within the bar's height settles the bar shown.
        overlay.onNestedScrollAccepted(target, target, View.SCROLL_AXIS_VERTICAL);
        // A dy of 10 - height scrolls back all but 10 px; with height 56, dy = -46 moves the
        // offset from 56 to 10.
        overlay.onNestedScroll(target, 0, 10 - height, 0, 0);
        overlay.onStopNestedScroll(target);
        assertEquals(10, overlay.getActionBarHideOffset());
        // The stop leaves the offset at 10 and then animates it; after idling, the offset is 0 and
        // the bar is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, overlay.getActionBarHideOffset());
    }
}
