/*
 * Opens the language key's selector through the harness and reads each row's title text, with
 * FontMetricsShadow giving text a line height. Without the storage permission, a tap must open the
 * app's details settings and show no popup. With the permission granted and a Serbian download
 * started, the popup lists languages in a fixed order. A tap on a language that is not installed
 * starts its download, and a tap on an installed one closes the popup and switches the keyboard.
 */
package com.daltedex.smartinput5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.daltedex.smartinput5.func.AppContext;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The language key's selector: its order, the storage permission, and picking a language. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FontMetricsShadow.class)
public class LanguageSelectorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutStoragePermissionTheLanguageKeyAsksForIt() {
        ImeHarness h = new ImeHarness(EditorInfo.IME_ACTION_DONE, 1);
        h.tap("sk_lng");
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void selectorListsReadyThenDownloadingThenTheRestThenMore() {
        // Granted before the harness exists, so the IME starts with it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImeHarness h = new ImeHarness(EditorInfo.IME_ACTION_DONE, 1);
        AppContext.getInstance().getLanguageManager().download("serbian");
        h.tap("sk_lng");
        LanguageSelectorPopup popup = (LanguageSelectorPopup) shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup row = (ViewGroup) popup.scrollView.getChildAt(0);
        // Tamil, the current language, comes first, then Serbian while it downloads, then the
        // others, with More last.
        assertEquals("[தமிழ், Српски, বাংলা, 注音, ဗမာ, ᱥᱟᱱᱛᱟᱲᱤ, 日本語, More]", titles(row).toString());
        assertEquals(View.VISIBLE, row.getChildAt(0).findViewById(R.id.arrow).getVisibility());

        // A language that is not installed downloads; once it has, picking it switches the keyboard.
        row.getChildAt(2).performClick();
        // Clicking the third row, Bengali, starts its download; the rows are not rebuilt yet, so
        // Serbian is still second.
        assertTrue(AppContext.getInstance().getLanguageManager().isDownloading("bengali"));
        assertEquals("Српски", titles(row).get(1));
        ShadowLooper.idleMainLooper();
        // After the looper runs, populateItems rebuilds the rows with Bengali ahead of Serbian.
        popup.populateItems();
        assertEquals("[தமிழ், বাংলা, Српски]", titles(row).subList(0, 3).toString());
        row.getChildAt(1).performClick();
        // Picking a ready language must close the popup and load its keyboard and its key title.
        assertFalse(popup.isShowing());
        assertEquals("T_bn_soft_full_international1", h.view.getKeyboard().getName());
        assertEquals("বাংলা", h.key("sk_lng").mSoftKeyInfo.mainTitle);
    }

    private static List<String> titles(ViewGroup row) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(((TextView) row.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
