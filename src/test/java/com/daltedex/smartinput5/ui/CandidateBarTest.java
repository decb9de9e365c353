/*
 * Drives the candidate area of a running IME. Each test builds the shared harness and hands the
 * candidate manager a list of plain strings through update. It then lays out the input view again
 * so the bar gets a size, draws the bar onto a bitmap, and sends it a press and release at a
 * chosen x. The assertions check which bar class is showing, which item heads the current page and
 * what text a tap commits to the editor. The last test drags across the keyboard view, expecting
 * no text, then feeds points straight to the trail view to check how its list of strokes grows and
 * resets.
 */
package com.daltedex.smartinput5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.daltedex.smartinput5.engine.CandidateItem;
import com.daltedex.smartinput5.engine.CandidateManager;
import com.daltedex.smartinput5.engine.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The bars above the candidates, and the trail of a slide on the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class CandidateBarTest {

    @Test
    public void numberBarShowsForNumberCandidatesAndPagesTheItems() {
        // Input type 1 is InputType.TYPE_CLASS_TEXT; the Done action only sets the editor's
        // options and is not checked in this test.
        ImeHarness h = new ImeHarness(EditorInfo.IME_ACTION_DONE, 1);
        CandidateWidget widget = Engine.getInstance().getWidgetManager().getCandidateWidget();
        // Fourteen numeric strings, more than one page can hold, so paging has somewhere to move
        // to.
        update("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14");
        assertSame(CandidateTopViewType.TOP_NUMBER, CandidateTopViewType.getCandidateTopViewTypeByName("number_bar"));
        assertTrue(widget.isShowing());
        NumberCandidateBar bar = (NumberCandidateBar) widget.getBar();
        layout(h);
        // The bar's height must equal the candidates area height kept by the window layout
        // manager, and that height must be positive.
        assertEquals(Engine.getInstance().getWindowLayoutManager().getCandidatesArea().getHeight(), bar.getHeight());
        assertTrue(bar.getHeight() > 0);
        draw(bar);
        // mVisibleCount is read only after a draw; it must lie strictly between 1 and 14 so that a
        // second page exists and a page holds more than one slot.
        int visible = bar.mVisibleCount;
        assertTrue(visible > 1 && visible < 14);

        // Two pixels from the right edge is inside the right-hand arrow; the new first item is the
        // one after the last visible, so with 5 visible the page starts at "6".
        touch(bar, bar.getWidth() - 2);
        draw(bar);
        assertEquals(String.valueOf(visible + 1), bar.getCandidate(0).getDisplayString());
        // x = 1 is inside the left-hand arrow, which takes the page back to "1".
        touch(bar, 1);
        draw(bar);
        assertEquals("1", bar.getCandidate(0).getDisplayString());
        int arrow = bar.getHeight() / 2;
        // In the test's geometry each arrow is half the bar's height wide, and the span between
        // the arrows is split into visible equal slots; 3/(2*visible) of that span is the middle
        // of the second slot. For a bar 320 wide and 40 high with 7 visible: 20 + 280*3/14 = 80,
        // the centre of the slot from 60 to 100, which holds "2".
        touch(bar, arrow + (bar.getWidth() - 2 * arrow) * 3 / (2 * visible));
        assertEquals("2", h.editText.getText().toString());

        // Without the engine the bar still measures (by its parent's specs).
        Engine.destroy(h.ime);
        // Both specs are EXACTLY, so the measured width must come out as exactly 100 with no
        // engine data to consult.
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        assertEquals(100, bar.getMeasuredWidth());
    }

    @Test
    public void ordinaryCandidatesShowTheCandidateBarAndATapCommitsOne() {
        ImeHarness h = new ImeHarness(EditorInfo.IME_ACTION_DONE, 1);
        CandidateWidget widget = Engine.getInstance().getWidgetManager().getCandidateWidget();
        // A fresh harness shows no candidates until the first update.
        assertFalse(widget.isShowing());
        update("hello", "help", "helm");
        assertTrue(widget.isShowing());
        assertSame(CandidateTopViewType.TOP_CANDIDATE, CandidateTopViewType.getCandidateTopViewTypeByName("candidate_bar"));
        TopPageView bar = (TopPageView) widget.getBar();
        layout(h);
        draw(bar);
        // With three items the middle of the bar is expected to fall on the second, "help", which
        // the tap then commits.
        touch(bar, bar.getWidth() / 2f);
        assertEquals("help", h.editText.getText().toString());
    }

    @Test
    public void slideOnTheKeyboardDrawsATrailInsteadOfTyping() {
        ImeHarness h = new ImeHarness(EditorInfo.IME_ACTION_DONE, 1);
        BaseKey key = h.key("sk_1_1");
        long now = SystemClock.uptimeMillis();
        // The press starts 2 px inside the key and moves 118 px right and 28 px down before
        // lifting, far enough that the editor must stay empty.
        h.view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, key.x + 2, key.y + 2, 0));
        h.view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, key.x + 120, key.y + 30, 0));
        h.view.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, key.x + 120, key.y + 30, 0));
        assertEquals("", h.editText.getText().toString());

        SlideSentenceMoveContrailView trail = new SlideSentenceMoveContrailView(RuntimeEnvironment.getApplication());
        trail.addPoint(10, 10);
        // (12,11) is 2 px right and 1 px down of the first point and leaves a single entry;
        // (30,10), 18 px further right, adds a second.
        trail.addPoint(12, 11);
        assertEquals(1, trail.contrails.size());
        trail.addPoint(30, 10);
        assertEquals(2, trail.contrails.size());
        // reset must leave the list empty.
        trail.reset();
        assertTrue(trail.contrails.isEmpty());
    }

    private static void update(String... texts) {
        List<String> items = Arrays.asList(texts);
        // Items are made anew on each get from the backing list; getCount bounds the indexes asked
        // for.
        CandidateManager.ICandidateProvider provider = new CandidateManager.ICandidateProvider() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public CandidateItem get(int index) {
                return new CandidateItem(items.get(index), CandidateItem.TYPE_NORMAL);
            }
        };
        // The provider goes in the fourth argument, with true before it; KeyClassesTest passes its
        // provider second instead, with the pending flag first.
        Engine.getInstance().getCandidateManager().updateCandidates(false, null, true, provider, false, null, false);
    }

    private static void layout(ImeHarness h) {
        // Same specs as the harness, exactly 320 wide and at most 480 high; laying out again after
        // the candidates change gives the new bar its bounds.
        h.input.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST));
        h.input.layout(0, 0, h.input.getMeasuredWidth(), h.input.getMeasuredHeight());
    }

    private static void draw(View bar) {
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so this
        // must follow a layout.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void touch(View bar, float x) {
        long now = SystemClock.uptimeMillis();
        // A tap at y = 5, released 30 ms after the press at the same x.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, 5, 0));
    }
}
