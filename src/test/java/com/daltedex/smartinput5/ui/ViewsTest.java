/*
 * Tests small views and a helper directly on the application context: a round progress view built
 * from an attribute set, the layout-naming helper, and several views with one behaviour each. Only
 * the last check starts the IME harness, because LeftScrollView's display height is compared with
 * the running keyboard's height.
 */
package com.daltedex.smartinput5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The styleable is read by index: each attribute must land where the code reads it. */
    @Test
    public void roundProgressViewReadsItsAttributesByIndexAndClampsProgress() {
        // Colours are #AARRGGBB, so #FF0000FF is opaque blue; sizes are in px so that no density
        // scaling enters.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circleColor, "#FF0000FF")
                .addAttribute(R.attr.circleProgressColor, "#FF00FF00")
                .addAttribute(R.attr.roundWidth, "6px")
                .addAttribute(R.attr.progressCircleWidth, "4px")
                .addAttribute(R.attr.roundTextColor, "#FFFF0000")
                .addAttribute(R.attr.roundTextSize, "20px")
                .addAttribute(R.attr.roundMax, "50")
                .addAttribute(R.attr.roundStyle, "pie")
                .build();
        RoundProgressView view = new RoundProgressView(context, attrs);
        assertEquals(Color.BLUE, view.getCricleColor());
        assertEquals(Color.GREEN, view.getCricleProgressColor());
        assertEquals(6f, view.getRoundWidth(), 0f);
        assertEquals(4f, view.getProgressCircleWidth(), 0f);
        assertEquals(Color.RED, view.getTextColor());
        assertEquals(20f, view.getTextSize(), 0f);
        assertEquals(50, view.getMax());
        assertEquals(RoundProgressView.STYLE_PIE, view.getStyle());
        // Progress above the max of 50 is expected to clamp to 50.
        view.setProgress(80);
        assertEquals(50, view.getProgress());
        view.layout(0, 0, 100, 100);
        // Drawing the pie style at 100 x 100 must complete without throwing.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        try {
            // Negative progress must throw IllegalArgumentException; fail() runs only if it does
            // not.
            view.setProgress(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void keyboardLayoutUtilNamesLayouts() {
        // The short id depends on both arguments: a first argument of 2 gives QWERTZ with 3 but
        // QWERTY with 9.
        assertEquals("QWERTZ", KeyboardLayoutUtil.getLayoutShortId(2, 3));
        assertEquals("PHONEPAD", KeyboardLayoutUtil.getLayoutShortId(1, 9));
        assertEquals("QWERTY", KeyboardLayoutUtil.getLayoutShortId(2, 9));
        assertEquals("AZERTY", KeyboardLayoutUtil.getKeyboardLayoutTitle(context, 2, "5"));
        // A null second argument must still yield a title.
        assertEquals("QWERTY", KeyboardLayoutUtil.getKeyboardLayoutTitle(context, 7, null));
        // Tamil is expected at layout version 0.
        assertEquals(0, KeyboardLayoutUtil.getLanguageLayoutVersion(context, "tamil"));
    }

    @Test
    public void smallViewsDoWhatTheirCodeDoes() {
        long now = SystemClock.uptimeMillis();
        // The frame must claim a down event instead of passing it on to its children.
        assertTrue(new NoEventFrameLayout(context).onInterceptTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));

        List<String> calls = new ArrayList<>();
        ClipboardListView list = new ClipboardListView(context);
        list.setRemoveListener(new ClipboardListView.RemoveListener() {
            @Override
            public void onPreDraw() {
                calls.add("pre");
            }

            @Override
            public void onItemRemoved(int position, int direction) {
            }

            @Override
            public void onPostDraw() {
                calls.add("post");
            }
        });
        // Calling onDraw directly with a bare Canvas must call onPreDraw and then onPostDraw, in
        // that order.
        list.onDraw(new Canvas());
        assertEquals("[pre, post]", calls.toString());

        // Toolbar needs an AppCompat theme; its title view is private, so it is read by
        // reflection.
        TToolbar toolbar = new TToolbar(new ContextThemeWrapper(context, R.style.Theme_AppCompat));
        toolbar.setTitle("A long settings title");
        TextView title = ReflectionHelpers.getField(toolbar, "mTitleTextView");
        assertEquals(TextUtils.TruncateAt.MARQUEE, title.getEllipsize());
        // A marquee scrolls only in a selected TextView, so both conditions are checked.
        assertTrue(title.isSelected());

        ImeHarness h = new ImeHarness(EditorInfo.IME_ACTION_DONE, 1);
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.displayWidth, "200px").build();
        LeftScrollView scroll = new LeftScrollView(h.ime, attrs);
        // A displayWidth of 200px is read as 200, and the display height must follow the keyboard
        // of the running IME.
        assertEquals(200, scroll.getDisplayWidth());
        assertEquals(h.view.getKeyboard().getKeyboardHeight(), scroll.getDisplayHeight());
    }
}
