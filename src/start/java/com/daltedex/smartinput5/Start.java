/*
 * Boots the keyboard under Robolectric. It sets up the IME service, creates and attaches its input
 * view, and starts an input session with an EditorInfo that an EditText filled in. It then lays
 * the view out at screen size and prints it as an indented tree. Last, it lists each key of the
 * engine's current keyboard with its name, type, position, size and main label.
 */
package com.daltedex.smartinput5;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.ui.BaseKey;
import com.daltedex.smartinput5.ui.Keyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program in its host, Robolectric: the Application from the manifest, then the IME
 * service, its input view and an EditText's input start; prints the view tree the IME shows:
 * its window layout, at the size of the screen.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        TouchPalIME ime = Robolectric.setupService(TouchPalIME.class);
        View input = ime.onCreateInputView();
        ime.setInputView(input);
        EditText editor = new EditText(RuntimeEnvironment.getApplication());
        EditorInfo info = new EditorInfo();
        // Lets the EditText fill in the EditorInfo as a real editor would before the IME receives
        // it.
        editor.onCreateInputConnection(info);
        ime.onStartInput(info, false);
        ime.onStartInputView(info, false);
        int screenWidth = ime.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = ime.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY fixes the width to the screen width; AT_MOST lets the view pick any height up to
        // the screen height.
        input.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        // Layout gives every view its real size; before it, getWidth and getHeight report 0.
        input.layout(0, 0, input.getMeasuredWidth(), input.getMeasuredHeight());
        System.out.println("IME input view:");
        print(input, "  ");
        Keyboard keyboard = Engine.getInstance().getWidgetManager().getKeyboardView().getKeyboard();
        System.out.println("Keyboard " + keyboard.getName() + " (language " + Engine.getInstance().getCurrentLanguageId() + "):");
        for (BaseKey key : keyboard.getKeys()) {
            System.out.println("  " + key.keyName + " " + key.getClass().getSimpleName() + " at " + key.x + "," + key.y
                    + " " + key.width + "x" + key.height
                    + (key.mSoftKeyInfo.mainTitle == null ? "" : " \"" + key.mSoftKeyInfo.mainTitle + "\""));
        }
    }

    static void print(View view, String indent) {
        // Views with no id print none; the others show their resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getName() + id + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
