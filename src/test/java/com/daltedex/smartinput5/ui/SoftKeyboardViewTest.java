/*
 * Starts the IME on an editor with the Go action and checks the keyboard view: where it sits in
 * the input view, its size, and what taps on its keys do to the editor and its action listener.
 */
package com.daltedex.smartinput5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The IME's keyboard: shown in its input view, typed on through touches. */
@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardViewTest {

    @Test
    public void inputViewShowsTheCurrentLanguagesTemplateKeyboard() {
        ImeHarness h = new ImeHarness(EditorInfo.IME_ACTION_GO, 1);
        assertSame(h.view, ((ViewGroup) h.input.findViewById(R.id.keyboard_area)).getChildAt(0));
        assertEquals("T_tamil_soft_full_international", h.view.getKeyboard().getName());
        assertEquals(h.view.getKeyboard().getKeyboardHeight(), h.view.getHeight());
        BaseKey enter = h.key("sk_ent");
        // Enter starts at 85% of the width, rounded, and runs to the edge: at 320 wide that is x
        // 272 and width 48.
        assertEquals(Math.round(h.view.getWidth() * 0.85f), enter.x);
        assertEquals(h.view.getWidth() - enter.x, enter.width);
    }

    @Test
    public void tapsOnKeysEditTheEditor() {
        ImeHarness h = new ImeHarness(EditorInfo.IME_ACTION_GO, 1);
        List<Integer> editorActions = new ArrayList<>();
        h.editText.setOnEditorActionListener((v, actionId, event) -> editorActions.add(actionId));
        h.tap("sk_1_1");
        h.tap("Comma");
        h.tap("sk_sp");
        h.tap("sk_1_2");
        // A letter, a comma, a space and a letter; backspace must then remove only the last one.
        assertEquals("ஹ, ஹ", h.editText.getText().toString());
        h.tap("sk_bk");
        assertEquals("ஹ, ", h.editText.getText().toString());
        assertEquals("Go", h.key("sk_ent").mSoftKeyInfo.mainTitle);
        h.tap("sk_ent");
        // Enter must fire the editor action exactly once, with IME_ACTION_GO.
        assertEquals(Collections.singletonList(EditorInfo.IME_ACTION_GO), editorActions);
    }
}
