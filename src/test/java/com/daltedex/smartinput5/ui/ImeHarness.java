/*
 * Starts the IME service under Robolectric and connects it to a focused single-line EditText in a
 * plain activity, in the steps the framework takes: an input connection from the EditText, then
 * doStartInput, then onStartInputView. The input view is created as the fields initialise, before
 * the constructor body runs. It is measured at 320 px wide and up to 480 high and laid out, so
 * keys have coordinates. key finds a key on whichever keyboard the view currently shows; tap
 * presses and releases that key's centre, then runs pending main-looper work.
 */
package com.daltedex.smartinput5.ui;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.daltedex.smartinput5.TouchPalIME;
import com.daltedex.smartinput5.engine.Engine;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The IME started on an EditText of an activity, its input view laid out, and taps on its keyboard. */
class ImeHarness {
    final TouchPalIME ime = Robolectric.setupService(TouchPalIME.class);
    final View input = ime.onCreateInputView();
    final EditText editText;
    final SoftKeyboardView view;

    ImeHarness(int imeOptions, int inputType) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        editText = new EditText(activity);
        editText.setSingleLine();
        editText.setImeOptions(imeOptions);
        activity.setContentView(editText);
        editText.requestFocus();
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info from the EditText, including its input type, so
        // packageName and inputType are assigned after it to take effect.
        InputConnection connection = editText.onCreateInputConnection(info);
        info.packageName = ime.getPackageName();
        info.inputType = inputType;
        // doStartInput is hidden from the public API, so it is invoked by reflection; restarting
        // false makes this a fresh start.
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info), ClassParameter.from(boolean.class, false));
        ime.onStartInputView(info, false);
        input.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST));
        input.layout(0, 0, input.getMeasuredWidth(), input.getMeasuredHeight());
        view = Engine.getInstance().getWidgetManager().getKeyboardView();
    }

    /**
     * Reads view.getKeyboard() on each call, so it follows keyboard switches; the first match
     * wins, and a missing name fails with the name as its message.
     */
    BaseKey key(String name) {
        for (BaseKey key : view.getKeyboard().getKeys()) {
            if (name.equals(key.keyName)) {
                return key;
            }
        }
        throw new AssertionError(name);
    }

    void tap(String name) {
        BaseKey key = key(name);
        float x = key.x + key.width / 2f;
        float y = key.y + key.height / 2f;
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Fails at once if the press did not register, rather than letting the release run against
        // an unpressed key.
        if (!key.pressed) {
            throw new AssertionError(name + " not pressed");
        }
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs work the key handling posted to the main looper, so callers see its effect before
        // they assert.
        ShadowLooper.idleMainLooper();
    }
}
