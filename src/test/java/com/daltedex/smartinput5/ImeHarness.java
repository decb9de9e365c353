package com.daltedex.smartinput5;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Starts the IME service as the system does and binds it to an EditText of a given package. */
final class ImeHarness {
    final ServiceController<TouchPalIME> controller = Robolectric.buildService(TouchPalIME.class);
    final TouchPalIME ime = controller.create().get();
    final View inputView;
    final EditText editText = new EditText(RuntimeEnvironment.getApplication());
    final EditorInfo editorInfo = new EditorInfo();
    private FrameLayout host;

    ImeHarness() {
        inputView = ime.onCreateInputView();
        ime.setInputView(inputView);
    }

    /** Starts input in the EditText, as an editor of the given package. */
    ImeHarness bind(String packageName) {
        return bind(editText.onCreateInputConnection(editorInfo), packageName);
    }

    ImeHarness bind(InputConnection ic, String packageName) {
        editorInfo.packageName = packageName;
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ClassParameter.from(InputConnection.class, ic),
                ClassParameter.from(EditorInfo.class, editorInfo),
                ClassParameter.from(boolean.class, false));
        ime.onStartInputView(editorInfo, false);
        return this;
    }

    /**
     * Lays the input view out in a window of the screen's size. The IME's own window can't be
     * shown under Robolectric, so an activity's window hosts the input view in its place.
     */
    void layout() {
        if (host == null) {
            Activity activity = Robolectric.setupActivity(Activity.class);
            host = new FrameLayout(activity);
            activity.setContentView(host);
            ((ViewGroup) inputView.getParent()).removeView(inputView);
            host.addView(inputView);
        }
        inputView.requestLayout();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    void destroy() {
        controller.destroy();
    }
}
