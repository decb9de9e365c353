/*
 * Switches the IME through window modes 0 to 4 and checks the panel's layout params, the insets
 * the IME reports, and which window bar views exist. Each switch applies the category, lays out
 * the hosted input view and has onComputeInsets fill a fresh Insets, so sizes and insets come from
 * the same layout pass. The docked-style modes leave 190 px of content above the keyboard. The
 * undocked ones report the whole 470 px as content and make only the panel area touchable.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.widget.FrameLayout;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.ui.WindowLayoutManager;
import com.daltedex.smartinput5.ui.control.ArrowBarConfig;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screen is Robolectric's default 320x470 px; the keyboard panel is 240 px of keyboard and a
 * 40 px candidate bar, so 280 px high.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowModesTest {
    private final ImeHarness harness = new ImeHarness().bind("com.example.other");
    private final WindowLayoutManager wlm = Engine.getInstance().getWindowLayoutManager();

    @After
    public void tearDown() {
        harness.destroy();
    }

    private InputMethodService.Insets switchTo(int mode) {
        ArrowBarConfig.applyCategory(mode);
        harness.layout();
        // A new Insets is made on every call, so no field left from an earlier mode can make a
        // check pass.
        InputMethodService.Insets insets = new InputMethodService.Insets();
        harness.ime.onComputeInsets(insets);
        return insets;
    }

    private FrameLayout.LayoutParams panel() {
        return (FrameLayout.LayoutParams) harness.inputView.findViewById(R.id.input_panel).getLayoutParams();
    }

    /**
     * The arrow layout is taken as the function bar's parent, and is null when the mode has no
     * function bar.
     */
    private View arrowLayout() {
        View bar = harness.inputView.findViewById(R.id.window_function_bar);
        return bar == null ? null : (View) bar.getParent();
    }

    @Test
    public void theImeStartsWithTheEngineAndItsWindowLayout() {
        assertSame(harness.ime, Engine.getInstance().getIms());
        assertSame(wlm.getWindowLayout(), harness.inputView);
        assertEquals("com.example.other", Engine.getInstance().getEditor().getEditorPackageName());
        assertEquals(harness.editorInfo.inputType, harness.ime.getAdvancedInputConnection().getInputType());

        InputMethodService.Insets insets = switchTo(0);
        assertEquals(InputMethodService.Insets.TOUCHABLE_INSETS_REGION, insets.touchableInsets);
        // 470 − 280 = 190, so the content area ends where the docked panel begins.
        assertEquals(190, insets.contentTopInsets);
    }

    @Test
    public void eachWindowModeHasItsOwnLayoutAndInsets() {
        InputMethodService.Insets dock = switchTo(0);
        assertEquals(320, panel().width);
        assertEquals(280, panel().height);
        assertEquals(190, dock.visibleTopInsets);
        // Only the panel's strip is touchable, from 190 down to the bottom of the screen.
        assertEquals(new Rect(0, 190, 320, 470), dock.touchableRegion.getBounds());
        assertNull(arrowLayout());

        InputMethodService.Insets split = switchTo(1);
        assertTrue(wlm.isSplitLayout());
        assertEquals(190, split.contentTopInsets);

        InputMethodService.Insets undock = switchTo(2);
        assertEquals(224, panel().width);
        assertEquals(48, panel().leftMargin);
        assertEquals(117, panel().bottomMargin);
        // Undocked, the content insets reach the bottom of the screen, so none of the app's
        // content area is given up to the keyboard.
        assertEquals(470, undock.contentTopInsets);
        // The touchable bounds follow the panel: x runs from 48 to 48 + 224 = 272 and the top is
        // 470 − 117 − 280 = 73. The bottom is 377, which lies past the panel's own bottom edge at
        // 353.
        assertEquals(new Rect(48, 73, 272, 377), undock.touchableRegion.getBounds());
        assertNotNull(arrowLayout());
        assertEquals(View.VISIBLE, harness.inputView.findViewById(R.id.window_function_bar).getVisibility());

        InputMethodService.Insets oneHanded = switchTo(3);
        // One-handed, 320 − 256 leaves the 64 px left margin, and the content insets are the same
        // as docked.
        assertEquals(256, panel().width);
        assertEquals(64, panel().leftMargin);
        assertEquals(190, oneHanded.contentTopInsets);
        assertNull(arrowLayout());

        InputMethodService.Insets floating = switchTo(4);
        assertEquals(470, floating.contentTopInsets);
        // In mode 4 the function bar is hidden and the collapse item is shown in its place.
        assertEquals(View.GONE, harness.inputView.findViewById(R.id.window_function_bar).getVisibility());
        assertEquals(View.VISIBLE, harness.inputView.findViewById(R.id.window_collapse_item).getVisibility());
        assertFalse(wlm.isSplitLayout());
    }

    @Test
    public void theUndockedHandleIsCentredUnderThePanel() {
        switchTo(2);
        FrameLayout.LayoutParams bar = (FrameLayout.LayoutParams) arrowLayout().getLayoutParams();
        // The panel's centre is 48 + 224 / 2 = 160, so the bar's centre must also be 160.
        assertEquals(panel().leftMargin + panel().width / 2, bar.leftMargin + bar.width / 2);
    }
}
