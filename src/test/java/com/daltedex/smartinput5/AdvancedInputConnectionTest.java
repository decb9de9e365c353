/*
 * Tests the AdvancedInputConnection that the IME gets from ImeHarness. It keeps a mirror of the
 * editor's text and routes slow reads through TimeConsumingProcessor. With the IME's own package
 * as editor, edits land at once. With another app's package, they run on a background handler
 * thread, and a read slower than 256 ms is answered empty. Other tests cover cursor moves, a late
 * read not refilling the mirror, a timed-out queued read not answering the next read, and deletion
 * of the whole mirror. A listener on AppContext records the caps mode and input type that the
 * connection reports.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.InputType;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.daltedex.smartinput5.engine.cursor.CursorAction;
import com.daltedex.smartinput5.engine.inputconnection.AdvancedInputConnection;
import com.daltedex.smartinput5.engine.inputconnection.ExtractedTextData;
import com.daltedex.smartinput5.engine.inputconnection.TimeConsumingProcessor;
import com.daltedex.smartinput5.func.AppContext;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvancedInputConnectionTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh harness and
     * connection.
     */
    private final ImeHarness harness = new ImeHarness();
    private final AdvancedInputConnection aic = harness.ime.getAdvancedInputConnection();
    /**
     * Index 0 holds the caps mode and index 1 the input type. -1 means nothing was reported yet.
     */
    private final int[] heard = {-1, -1};

    @After
    public void tearDown() {
        harness.destroy();
    }

    private void listen() {
        // Replaces the listener on the AppContext singleton, so it must be set after bind and
        // before the reads it should hear.
        AppContext.getInstance().setEditorInfoListener(new AppContext.EditorInfoListener() {
            @Override
            public void updateEditorInfo(int capsMode, int inputType) {
                heard[0] = capsMode;
                heard[1] = inputType;
            }
        });
    }

    @Test
    public void editsReachTheAppsOwnEditorAtOnceAndTheRefreshReachesTheListener() {
        harness.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Using the IME's own package name selects the path where edits reach the editor directly.
        harness.bind(harness.ime.getPackageName());
        listen();

        aic.commitText("hello world", 1);
        assertEquals("hello world", harness.editText.getText().toString());
        assertEquals("world", aic.getTextBeforeCursor(5).toString());
        // "hello world" loses "world", giving "hello ". Then 'x' and the composing "yz" follow,
        // giving "hello xyz" in the editor.
        aic.deleteSurroundingText(5, 0);
        aic.sendKeyChar('x');
        aic.setComposingText("yz", 1);
        assertEquals("hello xyz", harness.editText.getText().toString());
        // The mirror holds "hello x": the composing "yz" is in the editor but not in the cached
        // extracted text.
        assertEquals("hello x", aic.getCachedExtractedTextString());
        // The caps-sentences flag is reported as the caps mode, while the input type arrives
        // without it: only class and variation.
        assertEquals(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, heard[0]);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT, heard[1]);
    }

    @Test
    public void editsToAnotherAppsEditorRunOnTheBackgroundThread() {
        final Thread[] editThread = new Thread[1];
        // Records the thread that commitText runs on, then passes the call through to the real
        // editor connection.
        InputConnection ic = new InputConnectionWrapper(harness.editText.onCreateInputConnection(harness.editorInfo), true) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                editThread[0] = Thread.currentThread();
                return super.commitText(text, newCursorPosition);
            }
        };
        harness.bind(ic, "com.example.other");

        // A read right after each commit already sees the committed text, even though the editor
        // is written on another thread.
        assertTrue(aic.commitText("hi", 1));
        assertEquals("hi", aic.getTextBeforeCursor(10).toString());
        aic.commitText(" there", 1);
        assertEquals("hi there", aic.getTextBeforeCursor(10).toString());
        assertEquals("hi there", harness.editText.getText().toString());
        // The wrapper ran on the handler thread named "AsyncSendHandler", not on the test thread.
        assertEquals("AsyncSendHandler", editThread[0].getName());
    }

    @Test
    public void aReadAfterTheCursorMovesGivesTheTextBeforeTheNewCursor() {
        harness.editText.setText("hello world");
        harness.editText.setSelection(11);
        harness.bind("com.example.other");
        assertEquals("hello world", aic.getTextBeforeCursor(20).toString());

        harness.editText.setSelection(5);
        // The arguments are old selection 11..11, new selection 5..5, and -1, -1 for no composing
        // span. After this the read returns only "hello".
        harness.ime.onUpdateSelection(11, 11, 5, 5, -1, -1);
        assertEquals("hello", aic.getTextBeforeCursor(20).toString());
    }

    /** The editor's reads take delay[0] ms there; a read past the 256 ms bound also waits for answered. */
    private InputConnection slowEditor(final long[] delay, final CountDownLatch answered) {
        return new InputConnectionWrapper(harness.editText.onCreateInputConnection(harness.editorInfo), true) {
            @Override
            public CharSequence getTextBeforeCursor(int n, int flags) {
                // Sleeping here uses Robolectric's clock, so a 600 ms delay passes the bound as
                // the IME measures it.
                SystemClock.sleep(delay[0]);
                if (delay[0] > 256) {
                    try {
                        // Holds the read open until the test counts down, for at most 5 s, so the
                        // read is still pending when the IME stops waiting.
                        answered.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that await cleared.
                        Thread.currentThread().interrupt();
                    }
                }
                return super.getTextBeforeCursor(n, flags);
            }
        };
    }

    /**
     * The 256 ms bound is measured on Robolectric's device clock: the editor's read takes its
     * delay there, and a read past the bound is still unanswered when the IME stops waiting.
     */
    @Test
    public void aReadOfAnotherAppsEditorIsDroppedPast256Ms() throws InterruptedException {
        harness.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        harness.editText.setText("hello");
        harness.editText.setSelection(5);
        // 200 ms stays under the 256 ms bound, so the first read is answered.
        final long[] delay = {200};
        final CountDownLatch answered = new CountDownLatch(1);
        harness.bind(slowEditor(delay, answered), "com.example.other");
        listen();

        assertEquals("hello", aic.getTextBeforeCursor(5).toString());
        // The answered read reports caps-words as the caps mode for "hello".
        assertEquals(InputType.TYPE_TEXT_FLAG_CAP_WORDS, heard[0]);

        aic.consumeMoveAction(CursorAction.RESET);
        delay[0] = 600;
        // With a 600 ms delay the read is dropped and answered with empty text.
        assertEquals("", aic.getTextBeforeCursor(5).toString());
        answered.countDown();
        // After the dropped read the listener hears caps mode 0.
        assertEquals(0, heard[0]);
    }

    @Test
    public void aDroppedReadThatEndsLateLeavesTheMirrorEmpty() throws InterruptedException {
        harness.editText.setText("hello");
        harness.editText.setSelection(5);
        final long[] delay = {0};
        final CountDownLatch answered = new CountDownLatch(1);
        harness.bind(slowEditor(delay, answered), "com.example.other");
        // The delay is raised only after bind, so reads made while binding are not slowed.
        delay[0] = 600;
        aic.consumeMoveAction(CursorAction.RESET);
        assertEquals("", aic.getTextBeforeCursor(5).toString());
        answered.countDown();
        TimeConsumingProcessor processor = TimeConsumingProcessor.getInst(null);
        // Polls for up to 500 × 10 ms = 5 s until the late background read has ended, so the check
        // below sees its effect.
        for (int i = 0; i < 500 && processor.isRunningInBackground(); i++) {
            Thread.sleep(10);
        }
        // The result that arrived after the timeout is not written into the mirror.
        assertEquals("", aic.getCachedExtractedTextString());
    }

    /** A read that timed out while still queued behind other work doesn't answer the next read. */
    @Test
    public void aReadGetsItsOwnResultNotOneThatTimedOutBeforeIt() {
        // Destroys the processor that getInst(null) returns before one is asked for with the
        // test's handler.
        TimeConsumingProcessor.getInst(null).onDestroy();
        HandlerThread thread = new HandlerThread("reads");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        // Keeps the "reads" thread busy for about 520 ms, so both tasks queue behind it. The first
        // task's 10 ms bound runs out while it is still queued.
        handler.post(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(20);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        TimeConsumingProcessor processor = TimeConsumingProcessor.getInst(handler);
        final Object[] got = {null, null};
        // Each task sleeps 300 ms, then returns its own string into its own slot of got.
        processor.execute(read("first", got, 0), 10, true);
        processor.execute(read("second", got, 1), 5000, true);
        // The second read, with a 5000 ms bound, gets "second" rather than the first read's late
        // result.
        assertEquals("second", got[1]);
        processor.onDestroy();
        thread.quit();
    }

    /**
     * Builds a task that sleeps 300 ms and then returns result. onCalculationFinished stores what
     * it gets in got[slot], and a discard does nothing.
     */
    private static TimeConsumingProcessor.ITimeConsumingTask read(final String result, final Object[] got, final int slot) {
        return new TimeConsumingProcessor.ITimeConsumingTask() {
            @Override
            public Object doCalculateInBackground() {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return result;
            }

            @Override
            public void onCalculationFinished(Object r) {
                got[slot] = r;
            }

            @Override
            public void onCalculationDiscarded() {
            }
        };
    }

    @Test
    public void deletingTheWholeMirrorEmptiesIt() {
        ExtractedTextData mirror = new ExtractedTextData();
        mirror.commitText("ab", 1);
        // Deleting both characters before the cursor leaves the mirror empty, not null.
        mirror.deleteSurroundingText(2, 0);
        assertEquals("", mirror.getExtractedText());
    }
}
