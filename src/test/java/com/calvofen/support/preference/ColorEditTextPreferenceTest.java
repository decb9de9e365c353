/*
 * Checks one ColorEditTextPreference end to end on a themed activity. The row shows status text 1
 * while the second status text and the divider stay hidden. OK in the dialog stores the typed text
 * and fires the change listener once. Back in a later dialog leaves both the stored text and the
 * listener calls as they were.
 */
package com.calvofen.support.preference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import color.support.v7.appcompat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// A plain Application: these parts don't need the IME app, whose AppContext keeps the first
// Application that a test made.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorEditTextPreferenceTest {

    @Test
    public void okSavesOnceAndALaterBackSavesNothing() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setTheme(R.style.Theme_AppCompat_Light);
        // Attaching the preference to a screen made by a PreferenceManager gives it a manager
        // through which its key can persist a value.
        PreferenceScreen screen = new PreferenceManager(activity, 0).createPreferenceScreen(activity);
        ColorEditTextPreference pref = new ColorEditTextPreference(activity);
        pref.setKey("nickname");
        pref.setLayoutResource(R.layout.color_preference);
        pref.setDialogLayoutResource(R.layout.color_preference_dialog_edittext);
        screen.addPreference(pref);
        List<Object> changes = new ArrayList<>();
        // List.add returns true, so the lambda records each value and also accepts every change to
        // be saved.
        pref.setOnPreferenceChangeListener((p, value) -> changes.add(value));

        pref.setStatusText1("On");
        View row = pref.getView(null, new FrameLayout(activity));
        assertEquals("On", ((TextView) row.findViewById(R.id.color_statusText1)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.color_statusText2).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.color_preference_divider).getVisibility());

        pref.onClick();
        pref.getEditText().setText("abc");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abc", pref.getText());
        assertEquals(Collections.singletonList("abc"), changes);

        pref.onClick();
        pref.getEditText().setText("xyz");
        // Back cancels the dialog, so the typed xyz must be neither saved nor reported.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abc", pref.getText());
        assertEquals(1, changes.size());
    }
}
