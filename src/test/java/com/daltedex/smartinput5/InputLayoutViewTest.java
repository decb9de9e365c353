/*
 * Checks the one-handed layout, where the keyboard panel sits to one side of the input layout.
 * Touches landing in the empty side margin must still reach the keyboard view, and the visible
 * arrow button must move the panel to the other side. Each test gets a new harness bound to
 * another app's editor, switches to category 3 before the test runs and destroys the IME
 * afterwards.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.func.resource.ui.TButton;
import com.daltedex.smartinput5.ui.control.ArrowBarConfig;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** One-handed on the 320 px wide screen: the 256 px keyboard sits right of a 64 px margin. */
@RunWith(RobolectricTestRunner.class)
public class InputLayoutViewTest {
    /**
     * Built in a field initialiser, and JUnit creates a new instance for each test, so no IME or
     * harness state carries from one test to the next.
     */
    private final ImeHarness harness = new ImeHarness().bind("com.example.other");
    /**
     * The keyboard's touch listener fills this with the action, x and y of each event it gets.
     */
    private final List<float[]> received = new ArrayList<float[]>();

    @Before
    public void oneHanded() {
        // The category has to be applied before layout so that the measured panel already has the
        // one-handed width and margin.
        ArrowBarConfig.applyCategory(3);
        harness.layout();
    }

    @After
    public void tearDown() {
        harness.destroy();
    }

    /**
     * Returns the first visible TButton child whose layout gravity contains every bit of the
     * requested gravity, or null when no such arrow is shown.
     */
    private TButton arrow(int gravity) {
        ViewGroup inputLayout = harness.inputView.findViewById(R.id.input_layout);
        for (int i = 0; i < inputLayout.getChildCount(); i++) {
            View child = inputLayout.getChildAt(i);
            if (child instanceof TButton && child.getVisibility() == View.VISIBLE
                    && (((FrameLayout.LayoutParams) child.getLayoutParams()).gravity & gravity) == gravity) {
                return (TButton) child;
            }
        }
        return null;
    }

    @Test
    public void aTouchInTheSideMarginReachesTheKeyboardAtItsEdge() {
        Engine.getInstance().getWidgetManager().getKeyboardView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                received.add(new float[]{event.getActionMasked(), event.getX(), event.getY()});
                // Returning true consumes each event, so the listener is given the rest of the
                // gesture.
                return true;
            }
        });
        View inputLayout = harness.inputView.findViewById(R.id.input_layout);
        long now = SystemClock.uptimeMillis();
        // x = 50 lies inside the 64 px margin, so the keyboard is expected to see this down at its
        // left edge, x = 0.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 100, 0);
        inputLayout.dispatchTouchEvent(down);
        // This move goes further out, to x = 10. The keyboard is expected to receive it as an
        // ACTION_UP, which ends the gesture after exactly two events.
        MotionEvent outside = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100, 0);
        inputLayout.dispatchTouchEvent(outside);

        assertEquals(2, received.size());
        assertEquals(MotionEvent.ACTION_DOWN, (int) received.get(0)[0]);
        assertEquals(0f, received.get(0)[1], 0f);
        // The keyboard sits under the 40 px bar; the touch reaches it at the finger's height.
        assertEquals(100f - 40, received.get(0)[2], 0f);
        assertEquals(MotionEvent.ACTION_UP, (int) received.get(1)[0]);
    }

    @Test
    public void theArrowMovesTheOneHandedKeyboardToTheOtherSide() {
        assertNull(arrow(android.view.Gravity.RIGHT));
        TButton left = arrow(android.view.Gravity.LEFT);
        assertNotNull(left);
        // 320 / 15 is integer division, so the arrow is 21 px wide.
        assertEquals(320 / 15, left.getLayoutParams().width);

        // After the click the panel's left margin falls from 64 to 0, and the arrow moves from the
        // left edge to the right one.
        left.performClick();

        FrameLayout.LayoutParams panel =
                (FrameLayout.LayoutParams) harness.inputView.findViewById(R.id.input_panel).getLayoutParams();
        assertEquals(0, panel.leftMargin);
        assertNull(arrow(android.view.Gravity.LEFT));
        assertNotNull(arrow(android.view.Gravity.RIGHT));
    }
}
