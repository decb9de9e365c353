/*
 * Tests how the window layout manager hosts extract views and the candidates view inside the IME's
 * input view. A stub extract view with fixed sizes stands in for real ones: a transient view
 * stacks over a sticky one and comes back off on dismiss. In landscape the layout click switches
 * the framework's full-screen extract editing on. The candidates view goes into the IME's own
 * candidates area normally, and into the framework's candidates area when a hardware keyboard is
 * exposed.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.ui.WindowLayoutManager;
import com.daltedex.smartinput5.ui.layout.ExtractView;
import com.daltedex.smartinput5.ui.layout.ExtractViewType;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ExtractAndCandidatesTest {
    private final ImeHarness harness = new ImeHarness().bind("com.example.other");
    private final WindowLayoutManager wlm = Engine.getInstance().getWindowLayoutManager();

    @After
    public void tearDown() {
        harness.destroy();
    }

    /** An extract view of a given type, 200x60 with 40 of content. */
    private static ExtractView extract(final ExtractViewType type) {
        // Only the width and the type matter to the assertions here; the area takes the 200 width.
        return new ExtractView() {
            public int getExtractWidth() { return 200; }
            public int getExtractHeight() { return 60; }
            public int getExtractContentHeight() { return 40; }
            public int getExtractLeft() { return 10; }
            public int getExtractRight() { return 110; }
            public ExtractViewType getExtractViewType() { return type; }
            public void clearExtractInput() { }
            public void hideExtractInput() { }
            public boolean isExtractInputEmpty() { return true; }
            public boolean isExtractInputReady() { return true; }
        };
    }

    @Test
    public void aStickyExtractViewComesBackWhenATransientOneIsDismissed() {
        ViewGroup area = harness.inputView.findViewById(R.id.extract_area);
        View smartReply = new View(harness.ime);
        View banner = new View(harness.ime);

        wlm.setExtractView(smartReply, extract(ExtractViewType.smart_reply));
        assertEquals(200, area.getLayoutParams().width);
        // The banner replaces the smart reply as the area's shown child.
        wlm.setExtractView(banner, extract(ExtractViewType.banner_ad));
        assertSame(banner, area.getChildAt(0));

        // Dismissing the transient banner restores the smart reply and keeps the area visible.
        wlm.dismissExtractView();
        assertSame(smartReply, area.getChildAt(0));
        assertEquals(View.VISIBLE, area.getVisibility());

        // Clearing removes every extract view and hides the area.
        wlm.clearExtractView(true);
        assertEquals(0, area.getChildCount());
        assertEquals(View.GONE, area.getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void theCollapseItemShowsTheFrameworksExtractTextView() {
        // Sets the framework's private flag that input was explicitly requested, which full-screen
        // mode depends on.
        ReflectionHelpers.setField(harness.ime, "mShowInputRequested", true);
        harness.ime.updateFullscreenMode();
        assertFalse("no full-screen extract until the user asks", harness.ime.isFullscreenMode());
        ViewGroup area = harness.inputView.findViewById(R.id.extract_edit_area);

        // The layout click with no view turns full-screen mode on. The extract edit area then
        // shows and holds the framework's extract edit text.
        wlm.onLayoutClick(null);
        assertTrue(harness.ime.isFullscreenMode());
        assertEquals(View.VISIBLE, area.getVisibility());
        assertNotNull(area.findViewById(android.R.id.inputExtractEditText));
    }

    @Test
    public void theCandidatesViewIsHostedInTheWindowsCandidatesArea() {
        View candidates = new View(harness.ime);
        wlm.setCandidatesView2(candidates);
        // The view is placed inside the IME's candidates area, which becomes visible while the
        // fake function bar is hidden.
        wlm.setCandidatesViewShown2(true);

        View area = harness.inputView.findViewById(R.id.candidates_area);
        assertSame(area, candidates.getParent());
        assertEquals(View.VISIBLE, area.getVisibility());
        assertEquals(View.GONE, harness.inputView.findViewById(R.id.fake_fun_bar).getVisibility());
    }

    @Test
    @Config(qualifiers = "keysexposed-qwerty")
    public void withAHardKeyboardTheFrameworksCandidatesAreaHostsIt() {
        View candidates = new View(harness.ime);
        wlm.setCandidatesView2(candidates);

        // With keys exposed, the view goes into the framework's own candidates area instead. That
        // area gets the candidate background colour, and the IME's area stays empty.
        ViewGroup frameworkArea = harness.ime.getWindow().findViewById(android.R.id.candidatesArea);
        assertSame(frameworkArea, candidates.getParent());
        assertEquals(harness.ime.getColor(R.color.candidate_bg), ((ColorDrawable) frameworkArea.getBackground()).getColor());
        assertEquals(0, ((ViewGroup) harness.inputView.findViewById(R.id.candidates_area)).getChildCount());
    }
}
