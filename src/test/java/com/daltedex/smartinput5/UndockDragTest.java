/*
 * Drives the undocked keyboard's drag handle, the window function bar, with synthetic touches and
 * checks where the panel lands and which margins are stored. A move shifts the panel's left and
 * bottom margins by the finger's offset, and the release stores the left, right and bottom
 * margins. A drag past the bottom of the screen docks the keyboard instead. In mode 4 the collapse
 * item toggles the extract edit area.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.ui.control.ArrowBarConfig;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Undocked on the 320x470 screen, the 224x280 panel sits at left 48 and bottom 117, its top at 73. */
@RunWith(RobolectricTestRunner.class)
public class UndockDragTest {
    private final ImeHarness harness = new ImeHarness().bind("com.example.other");

    @After
    public void tearDown() {
        harness.destroy();
    }

    /**
     * The mode goes through ArrowBarConfig, then layout gives the panel its new size and margins
     * before the test reads them.
     */
    private void undock(int mode) {
        ArrowBarConfig.applyCategory(mode);
        harness.layout();
    }

    private FrameLayout.LayoutParams panel() {
        return (FrameLayout.LayoutParams) harness.inputView.findViewById(R.id.input_panel).getLayoutParams();
    }

    /**
     * All events share one timestamp, and each is recycled once it has been dispatched.
     */
    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void dragHandleBy(int dx, int dy, boolean release) {
        View handle = harness.inputView.findViewById(R.id.window_function_bar);
        touch(handle, MotionEvent.ACTION_DOWN, 100, 300);
        touch(handle, MotionEvent.ACTION_MOVE, 100 + dx, 300 + dy);
        if (release) {
            touch(handle, MotionEvent.ACTION_UP, 100 + dx, 300 + dy);
        }
    }

    private static int savedMargin(String side) {
        return Settings.getInstance().getIntSetting(613, 61, side, null);
    }

    @Test
    public void draggingTheHandleMovesTheKeyboardAndSavesItsMargins() {
        undock(2);
        // Moving 20 right and 20 up from left 48 and bottom 117 gives left 68 and bottom 137,
        // because an upward move makes the bottom margin larger.
        dragHandleBy(20, -20, false);
        assertEquals(68, panel().leftMargin);
        assertEquals(137, panel().bottomMargin);

        touch(harness.inputView.findViewById(R.id.window_function_bar), MotionEvent.ACTION_UP, 120, 280);
        // Settings is set up again from the application before the reads, so the margins are read
        // through a new Settings instance.
        Settings.initialize(RuntimeEnvironment.getApplication());
        assertEquals(68, savedMargin("left"));
        // The right margin is what is left of the width: 320 − 68 − 224 = 28.
        assertEquals(28, savedMargin("right"));
        assertEquals(137, savedMargin("bottom"));
    }

    @Test
    public void aDragPastTheScreenEdgeStopsAtTheEdge() {
        undock(2);
        // 48 − 100 would give −52, so the left margin is held at 0 and the right margin becomes
        // 320 − 224 = 96.
        dragHandleBy(-100, 0, true);
        assertEquals(0, panel().leftMargin);
        assertEquals(0, savedMargin("left"));
        assertEquals(96, savedMargin("right"));
    }

    @Test
    public void aDragPastTheBottomDocksTheKeyboardWithoutSavingMargins() {
        undock(2);
        // Moving 200 px down would push the bottom margin of 117 below zero. Instead this docks
        // the keyboard in mode 0 at the full 320 px width, and no left margin is saved, so it
        // reads back as −1.
        dragHandleBy(0, 200, true);
        assertEquals(0, ArrowBarConfig.getLayoutMode());
        assertEquals(-1, savedMargin("left"));
        assertEquals(320, panel().width);
    }

    @Test
    public void theCollapseItemTogglesTheFullScreenExtractArea() {
        undock(4);
        View collapse = harness.inputView.findViewById(R.id.window_collapse_item);
        View extractEdit = harness.inputView.findViewById(R.id.extract_edit_area);

        touch(collapse, MotionEvent.ACTION_DOWN, 5, 5);
        touch(collapse, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.VISIBLE, extractEdit.getVisibility());
        // Setting 611 follows the extract area: it is true while the area is shown and false once
        // the area is hidden again.
        assertTrue(Settings.getInstance().getBoolSetting(611));

        touch(collapse, MotionEvent.ACTION_DOWN, 5, 5);
        touch(collapse, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.GONE, extractEdit.getVisibility());
        assertFalse(Settings.getInstance().getBoolSetting(611));
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheUndockedKeyboardTakesHalfTheWidthInTheMiddle() {
        undock(2);
        // The landscape screen is 470 wide, so a 236 px panel is centred with (470 − 236) / 2 =
        // 117 px on each side.
        assertEquals(117, panel().leftMargin);
        assertEquals(236, panel().width);
    }
}
