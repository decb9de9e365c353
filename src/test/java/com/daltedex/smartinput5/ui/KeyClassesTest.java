/*
 * Checks keys that carry their own behaviour on three keyboards reached through the harness: the
 * symbol keyboard's page and number keys, the smiley keyboard's tab keys, and Japanese keys whose
 * titles change while a candidate is pending. update hands the candidate manager a one-item
 * provider, with the pending flag as the first argument, and the main looper is idled after it
 * before titles are read. The last test also restarts the input view to check that titles set by
 * the pending state hold across the restart and reset once the pending state clears.
 */
package com.daltedex.smartinput5.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;

import com.daltedex.smartinput5.engine.CandidateItem;
import com.daltedex.smartinput5.engine.CandidateManager;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The key classes in the keyboards that name them: sym, smiley and Japanese. */
@RunWith(RobolectricTestRunner.class)
public class KeyClassesTest {

    @Test
    public void symbolKeyboardPagesAndFollowsANumberEditor() {
        // Input type 8 here against 1 later: with 8 the number key's printTitle is expected to be
        // 1, with 1 it is 0.
        ImeHarness h = new ImeHarness(EditorInfo.IME_ACTION_DONE, 8);
        h.tap("sk_sym");
        assertEquals("T_sym_soft_full", h.view.getKeyboard().getName());
        // The page key's title reads current/total: "1/2" on the first page, "2/2" after one tap.
        assertEquals("1/2", h.key("sk_page").mSoftKeyInfo.mainTitle);
        assertEquals(1, h.key("sk_num_1").mSoftKeyInfo.printTitle);
        // The space key's icon must be built from the transparent drawable resource.
        assertEquals(R.drawable.transparent, shadowOf(h.key("sk_sp").icon).getCreatedFromResId());
        h.tap("sk_page");
        assertEquals("T_sym_soft_full2", h.view.getKeyboard().getName());
        assertEquals("2/2", h.key("sk_page").mSoftKeyInfo.mainTitle);
        h.tap("sk_num_7");
        assertEquals("7", h.editText.getText().toString());

        h = new ImeHarness(EditorInfo.IME_ACTION_DONE, 1);
        h.tap("sk_sym");
        assertEquals(0, h.key("sk_num_1").mSoftKeyInfo.printTitle);
        // sk_abc leaves the symbols for the language keyboard this setup starts on.
        h.tap("sk_abc");
        assertEquals("T_tamil_soft_full_international", h.view.getKeyboard().getName());
    }

    @Test
    public void smileyTabKeyMarksTheCurrentTab() {
        ImeHarness h = new ImeHarness(EditorInfo.IME_ACTION_DONE, 1);
        h.tap("sk_smiley_open");
        assertEquals("T_smiley_soft_emoji", h.view.getKeyboard().getName());
        // Only the current tab's key takes the pressed back state.
        assertArrayEquals(BaseKey.STATE_PRESSED, h.key("sk_smiley_tab_emoji").getBackState());
        assertArrayEquals(BaseKey.STATE_NORMAL, h.key("sk_smiley_tab_emoticon").getBackState());
        h.tap("sk_smiley_tab_emoticon");
        // Picking a tab stores its name in string setting 229 and switches to that tab's keyboard.
        assertEquals("emoticon", Settings.getInstance().getStringSetting(229));
        assertEquals("T_smiley_soft_emoticon", h.view.getKeyboard().getName());
        assertArrayEquals(BaseKey.STATE_PRESSED, h.key("sk_smiley_tab_emoticon").getBackState());
        h.tap("sk_smiley_2_4");
        assertEquals(":-D", h.editText.getText().toString());
    }

    @Test
    public void japaneseKeysFollowTheCandidates() {
        ImeHarness h = new ImeHarness(EditorInfo.IME_ACTION_GO, 1);
        h.view.onLanguageSelected("japanese");
        assertEquals("T_japanese_soft_full", h.view.getKeyboard().getName());
        BaseKey space = h.key("sk_sp");
        assertEquals("Go", h.key("sk_ent").mSoftKeyInfo.mainTitle);
        assertEquals("あ", h.key("sk_lng").mSoftKeyInfo.mainTitle);
        Engine.getInstance().setCurrentPendingInputMode(1);
        // Cleared first so that the check below sees only an invalidate caused by the pending
        // update.
        shadowOf(h.view).clearWasInvalidated();
        update(true);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(h.view).wasInvalidated());
        // While pending, space must read "Next" with its icon hidden, the language key "Voice"
        // with printTitle 3, and sym "Input", and enter must have no title.
        assertEquals("Next", space.mSoftKeyInfo.mainTitle);
        assertFalse(space.icon.isVisible());
        assertEquals("Voice", h.key("sk_lng").mSoftKeyInfo.mainTitle);
        assertEquals(3, h.key("sk_lng").mSoftKeyInfo.printTitle);
        assertEquals("Input", h.key("sk_sym").mSoftKeyInfo.mainTitle);
        assertNull(h.key("sk_ent").mSoftKeyInfo.mainTitle);
        update(false);
        ShadowLooper.idleMainLooper();
        // Back from pending, the space title must be the empty string rather than null, with its
        // icon shown again.
        assertEquals("", space.mSoftKeyInfo.mainTitle);
        assertTrue(space.icon.isVisible());
        assertEquals("Sym", h.key("sk_sym").mSoftKeyInfo.mainTitle);
        assertEquals("Go", h.key("sk_ent").mSoftKeyInfo.mainTitle);
    }

    @Test
    public void japaneseSpaceTypesASpaceAndANewInputKeepsTheKeysTitles() {
        ImeHarness h = new ImeHarness(EditorInfo.IME_ACTION_GO, 1);
        h.view.onLanguageSelected("japanese");
        h.tap("sk_1_1");
        h.tap("sk_sp");
        h.tap("sk_1_2");
        // With no candidate pending, space types a plain space between the two letters.
        assertEquals("q w", h.editText.getText().toString());
        Engine.getInstance().setCurrentPendingInputMode(1);
        update(true);
        ShadowLooper.idleMainLooper();
        // Restarting the input view (restarting = true) must keep the pending titles.
        h.ime.onStartInputView(h.ime.getCurrentInputEditorInfo(), true);
        assertEquals("Next", h.key("sk_sp").mSoftKeyInfo.mainTitle);
        assertFalse(h.key("sk_sp").icon.isVisible());
        assertEquals("Voice", h.key("sk_lng").mSoftKeyInfo.mainTitle);
        assertEquals("Input", h.key("sk_sym").mSoftKeyInfo.mainTitle);
        // Space must still type a space while it is titled "Next".
        h.tap("sk_sp");
        assertEquals("q w ", h.editText.getText().toString());
        update(false);
        h.ime.onStartInputView(h.ime.getCurrentInputEditorInfo(), true);
        assertEquals("Sym", h.key("sk_sym").mSoftKeyInfo.mainTitle);
        assertEquals("あ", h.key("sk_lng").mSoftKeyInfo.mainTitle);
    }

    private static void update(boolean pending) {
        CandidateManager.ICandidateProvider provider = new CandidateManager.ICandidateProvider() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CandidateItem get(int index) {
                return new CandidateItem("かな", CandidateItem.TYPE_NORMAL);
            }
        };
        // The one item is built anew on each get; pending goes first and the provider second.
        Engine.getInstance().getCandidateManager().updateCandidates(pending, provider, false, null, false, null, false);
    }
}
