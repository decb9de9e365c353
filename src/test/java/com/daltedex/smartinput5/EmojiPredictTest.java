/*
 * Tests emoji bubbles predicted from typed text while the IME is running. Each test binds the
 * harness with a package, then commits and composes text through the IME's input connection. It
 * waits until the editor and the AI manager's input source both end with that text, then reports
 * the selection change the way the framework would. A new bubble list is detected by object
 * identity, and picking an item commits its emoji into the editor.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.touchpal.ai.AiManager;
import com.daltedex.touchpal.ai.component.DisplayData;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Emoji prediction while typing in the running IME: the text reaches the component through onUpdateSelection. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPredictTest {
    /**
     * Left unbound here; each test binds the package it needs.
     */
    private final ImeHarness harness = new ImeHarness();

    @After
    public void tearDown() {
        harness.destroy();
    }

    private ArrayList<DisplayData.Item> bubbles() {
        return AiManager.getInstance().getDisplayedItems(DisplayData.TYPE.BUBBLE);
    }

    /** Types text (then `composing` as composing text) and waits for new bubbles (none expected: half a second). */
    private ArrayList<DisplayData.Item> type(String committed, String composing) throws InterruptedException {
        return type(committed, composing, true);
    }

    private ArrayList<DisplayData.Item> type(String committed, String composing, boolean expected) throws InterruptedException {
        harness.ime.getAdvancedInputConnection().commitText(committed, 1);
        harness.ime.getAdvancedInputConnection().setComposingText(composing, 1);
        // The selection is reported only after the text has reached both the editor and the
        // manager's copy, so the prediction sees it.
        settle(committed + composing);
        int total = harness.editText.length();
        int end = total - composing.length();
        ArrayList<DisplayData.Item> before = bubbles();
        // The new selection is a caret at the end. The composing span runs from end to total, or
        // is -1/-1 without composing text: " ni" after 22 characters gives 19 to 22.
        harness.ime.onUpdateSelection(0, 0, total, total, composing.isEmpty() ? -1 : end, composing.isEmpty() ? -1 : total);
        // A new list object signals new bubbles, so the check is by identity. It waits up to about
        // 30 seconds when bubbles are expected and about half a second when not.
        for (int i = 0; i < (expected ? 3000 : 50) && bubbles() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return bubbles();
    }

    /**
     * Edits reach another app's editor from the connection's own thread: waits for the editor, and
     * the connection's copy of its text, to end with the text.
     */
    private void settle(String end) throws InterruptedException {
        // Gives up after about 30 seconds, leaving the caller's assertions to report the mismatch.
        for (int i = 0; i < 3000 && !(harness.editText.getText().toString().endsWith(end)
                && AiManager.getInputSource().getText().endsWith(end)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String texts(ArrayList<DisplayData.Item> items) {
        StringBuilder sb = new StringBuilder();
        for (DisplayData.Item item : items) {
            // Joins the item texts with "|" so one string comparison checks both order and count.
            sb.append(item.getText()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void aWordAtTheEndOffersItsEmojisAndAPickCommitsOne() throws Exception {
        harness.bind("com.example.chat");
        ArrayList<DisplayData.Item> items = type("I am happy", "");
        // Each bubble text pads its emoji with one character on both sides, and the pick below
        // commits the emoji alone.
        assertEquals("\u2002\uD83D\uDE00\u2002|\u2002\uD83D\uDE02\u2002|", texts(items));
        String logged = RuntimeEnvironment.getApplication().getSharedPreferences("usage", Context.MODE_PRIVATE)
                .getString("/AI/prediction_send", "");
        // The send log records the matched keyword and the editor's package under ctpn.
        assertEquals(true, logged.contains("\"keyword\":\"happy\"") && logged.contains("\"ctpn\":\"com.example.chat\""));

        items.get(1).commit();
        settle("\uD83D\uDE02");
        assertEquals("I am happy\uD83D\uDE02", harness.editText.getText().toString());
    }

    @Test
    public void onlyWholeWordsMatchTheComposingPartIsLeftOutAndOnePunctuationMarkDropped() throws Exception {
        harness.bind("com.example.chat");
        ArrayList<DisplayData.Item> before = bubbles();
        // "night" inside "fortnight" does not count as a word, so the list stays the same object.
        assertSame(before, type("fortnight", "", false));
        // The trailing "!" is dropped and "night" matches.
        assertEquals("\u2002\uD83C\uDF03\u2002|", texts(type(" good night!", "")));
        // The composing " ni" is ignored, and "happy" before it gives its two emojis.
        assertEquals("\u2002\uD83D\uDE00\u2002|\u2002\uD83D\uDE02\u2002|", texts(type(" so happy", " ni")));
    }

    @Test
    public void onTheBengaliKeyboardABengaliWordOffersItsEmojiAndAPickCommitsIt() throws Exception {
        harness.bind("com.example.chat");
        Engine.getInstance().getWidgetManager().getKeyboardView().onLanguageSelected("bengali");
        ArrayList<DisplayData.Item> items = type("আমি খুশি", "");
        assertEquals("\u2002\uD83D\uDE00\u2002|", texts(items));
        items.get(0).commit();
        settle("\uD83D\uDE00");
        assertEquals("আমি খুশি\uD83D\uDE00", harness.editText.getText().toString());
    }

    @Test
    public void theKeyboardsOwnEditorGetsNoBubbles() throws Exception {
        // Bound with the IME's own package, typing produces no new list.
        harness.bind(harness.ime.getPackageName());
        ArrayList<DisplayData.Item> before = bubbles();
        assertSame(before, type("I am happy", "", false));
    }
}
