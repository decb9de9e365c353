/*
 * Checks which WindowLayoutConfig each window mode selects and which views carry the skin bitmap.
 * Modes 0 and 1 share the dock config, where the widget view is painted with the whole 320x280
 * panel and the candidate area has no background. Undocked, the widget view is cleared, and the
 * skin goes to the candidate area and to the 40 px candidate strip, at the panel's width and the
 * chosen alpha. The file also checks how getCandidateBgDrawable crops and caches the strip.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.engine.WindowLayoutConfig;
import com.daltedex.smartinput5.ui.WindowLayoutManager;
import com.daltedex.smartinput5.ui.control.ArrowBarConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each layout update paints the IME window with the skin for the window mode (screen 320x470, keyboard 240, bar 40). */
@RunWith(RobolectricTestRunner.class)
public class WindowLayoutConfigTest {
    private final ImeHarness harness = new ImeHarness().bind("com.example.other");
    private final WindowLayoutManager wlm = Engine.getInstance().getWindowLayoutManager();

    @After
    public void tearDown() {
        harness.destroy();
    }

    /**
     * Applies the mode and lays the view out so the backgrounds are set, then returns whichever
     * config is current afterwards.
     */
    private WindowLayoutConfig switchTo(int mode) {
        ArrowBarConfig.applyCategory(mode);
        harness.layout();
        return WindowLayoutConfig.getCurrentWindowLayoutConfig();
    }

    /**
     * Assumes the background is a BitmapDrawable. A view with no background, or with another kind,
     * fails the test with an exception.
     */
    private static Bitmap bitmap(android.view.View view) {
        return ((BitmapDrawable) view.getBackground()).getBitmap();
    }

    @Test
    public void dockedTheSkinCoversTheLayoutUndockedThePanelAndTheStrip() {
        WindowLayoutConfig dock = switchTo(0);
        assertSame(WindowLayoutConfig.DOCK_WINDOW_LAYOUT_CONFIG, dock);
        assertEquals(320, bitmap(wlm.getWidgetView()).getWidth());
        assertEquals(280, bitmap(wlm.getWidgetView()).getHeight());
        assertNull(wlm.getCandidateAreaBgView().getBackground());
        assertEquals(240, dock.getBgTargetHeight());
        assertSame(WindowLayoutConfig.DOCK_WINDOW_LAYOUT_CONFIG, switchTo(1));

        // Undocked with the transparent background on (603) at alpha 100 (601), candidates shown.
        Settings.getInstance().setBoolSetting(603, true);
        Settings.getInstance().setIntSetting(601, 100, false);
        wlm.setCandidatesViewShown2(true);
        WindowLayoutConfig undock = switchTo(2);
        assertSame(WindowLayoutConfig.UNDOCK_WINDOW_LAYOUT_CONFIG, undock);
        assertNull(wlm.getWidgetView().getBackground());
        // The width is read from the candidate layout, so the check holds for whatever undocked
        // width that layout computes.
        int panelWidth = Engine.getInstance().getWidgetManager().getCandidateLayout().getPanelWidth();
        assertEquals(panelWidth, bitmap(wlm.getCandidateAreaBgView()).getWidth());
        assertEquals(280, bitmap(wlm.getCandidateAreaBgView()).getHeight());
        assertEquals(panelWidth, bitmap(wlm.getCandidateBgView()).getWidth());
        assertEquals(40, bitmap(wlm.getCandidateBgView()).getHeight());
        assertEquals(100, wlm.getCandidateAreaBgView().getBackground().getAlpha());
        assertEquals(100, wlm.getCandidateBgView().getBackground().getAlpha());
        // The target height here is the full 280 px panel, where the docked one was 240.
        assertEquals(280, undock.getBgTargetHeight());
        assertSame(WindowLayoutConfig.UNDOCK_GAME_WINDOW_LAYOUT_CONFIG, switchTo(4));
    }

    @Test
    public void theCandidateStripIsCroppedAtTheBitmapsScaleAndCached() {
        Bitmap skin = Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888);
        WindowLayoutConfig dock = WindowLayoutConfig.DOCK_WINDOW_LAYOUT_CONFIG;
        // The 1080x600 skin is 1.5 times the 720x400 size passed in. Each 10 px inset scales to
        // 15, leaving 1080 − 30 = 1050, and the 80 px strip scales to 120.
        Bitmap strip = ((BitmapDrawable) dock.getCandidateBgDrawable(RuntimeEnvironment.getApplication(), skin, 720, 400, 10, 10, 80)).getBitmap();
        assertEquals(1050, strip.getWidth());
        assertEquals(120, strip.getHeight());
        // The same arguments return the same bitmap object, so the cropped strip is cached.
        assertSame(strip, ((BitmapDrawable) dock.getCandidateBgDrawable(RuntimeEnvironment.getApplication(), skin, 720, 400, 10, 10, 80)).getBitmap());
        // A strip taller than the bitmap isn't cropped: the whole skin is used.
        assertSame(skin, ((BitmapDrawable) dock.getCandidateBgDrawable(RuntimeEnvironment.getApplication(), skin, 720, 400, 0, 0, 500)).getBitmap());
    }
}
