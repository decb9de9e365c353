package com.daltedex.smartinput5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.daltedex.smartinput5.TouchPalIME;
import com.daltedex.smartinput5.engine.Engine;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The IME's keyboard: shown in its input view, typed on through touches. */
@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardViewTest {
    private TouchPalIME ime;
    private EditText editText;
    private View input;
    private SoftKeyboardView view;
    private final List<Integer> editorActions = new ArrayList<>();

    @Before
    public void startIme() {
        ime = Robolectric.setupService(TouchPalIME.class);
        input = ime.onCreateInputView();
        Activity activity = Robolectric.setupActivity(Activity.class);
        editText = new EditText(activity);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_GO);
        editText.setOnEditorActionListener((v, actionId, event) -> editorActions.add(actionId));
        activity.setContentView(editText);
        editText.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection connection = editText.onCreateInputConnection(info);
        info.packageName = ime.getPackageName();
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info), ClassParameter.from(boolean.class, false));
        ime.onStartInputView(info, false);
        input.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST));
        input.layout(0, 0, input.getMeasuredWidth(), input.getMeasuredHeight());
        view = Engine.getInstance().getWidgetManager().getKeyboardView();
    }

    @Test
    public void inputViewShowsTheCurrentLanguagesTemplateKeyboard() {
        assertSame(view, ((ViewGroup) input.findViewById(R.id.keyboard_area)).getChildAt(0));
        assertEquals("T_tamil_soft_full_international", view.getKeyboard().getName());
        assertEquals(view.getKeyboard().getKeyboardHeight(), view.getHeight());
        BaseKey enter = key("sk_ent");
        assertEquals(Math.round(view.getWidth() * 0.85f), enter.x);
        assertEquals(view.getWidth() - enter.x, enter.width);
    }

    @Test
    public void tapsOnKeysEditTheEditor() {
        tap(key("sk_1_1"));
        tap(key("Comma"));
        tap(key("sk_sp"));
        tap(key("sk_1_2"));
        assertEquals("ஹ, ஹ", editText.getText().toString());
        tap(key("sk_bk"));
        assertEquals("ஹ, ", editText.getText().toString());
        BaseKey enter = key("sk_ent");
        assertEquals("Go", enter.mSoftKeyInfo.mainTitle);
        tap(enter);
        assertEquals(Collections.singletonList(EditorInfo.IME_ACTION_GO), editorActions);
    }

    private void tap(BaseKey key) {
        float x = key.x + key.width / 2f;
        float y = key.y + key.height / 2f;
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(key.pressed);
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private BaseKey key(String name) {
        for (BaseKey key : view.getKeyboard().getKeys()) {
            if (name.equals(key.keyName)) {
                return key;
            }
        }
        throw new AssertionError(name);
    }
}
