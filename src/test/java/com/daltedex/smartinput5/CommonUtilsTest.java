/*
 * Tests CommonUtils helpers with the IME running, because their dialogs show in the IME's window.
 * Tests set network transports and warning-level configuration, then run a counting action through
 * the network check and read the resulting dialog. Pressing one of its buttons and idling the main
 * looper lets the choice run. Other tests cover the default-IME check, the fallback page loader
 * for intents no app handles, text highlighting, cached counters, shell commands, one-time
 * visibility reports and screenshot files.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.daltedex.smartinput5.func.CommonUtils;
import com.daltedex.smartinput5.func.WebPageLoader;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** CommonUtils' jobs, with the IME started (its dialogs show in the IME's window). */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ImeHarness harness = new ImeHarness().bind("com.example.other");
    /**
     * Counts how often the checked action actually runs; each test starts from 0 on its own
     * instance.
     */
    private final AtomicInteger runs = new AtomicInteger();
    private final Runnable action = runs::incrementAndGet;

    @After
    public void tearDown() {
        harness.destroy();
    }

    private void network(boolean wifi, boolean mobile) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (wifi) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        if (mobile) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        // Replaces the capabilities of the active network with a fresh set holding only the
        // requested transports.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private void config(String key, Object value) {
        // Writes straight into the configuration preferences that the network check reads; commit
        // makes the value visible at once.
        SharedPreferences.Editor editor = app.getSharedPreferences("configuration", Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putBoolean(key, (Boolean) value);
        editor.commit();
    }

    private static AlertDialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Resetting the shadow means a later call sees only dialogs opened after this one. It
        // returns null when nothing was opened or the dialog is no longer showing.
        ShadowDialog.reset();
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static void click(int button) {
        shownDialog().getButton(button).performClick();
        // Idling the main looper runs whatever the button's handler posted, so the action count is
        // up to date afterwards.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anOnlineActionRunsWhenTheNetworkAndTheWarningLevelAllow() {
        // No Wi-Fi: the "needs network" dialog, and nothing runs.
        network(false, true);
        // With only mobile data the check refuses and shows the needs-network message instead.
        CommonUtils.runWithNetworkCheck(app, action, true, false);
        AlertDialog needNetwork = shownDialog();
        assertEquals(app.getString(R.string.vi_need_network),
                ((TextView) needNetwork.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, runs.get());

        // Wi-Fi at level 0: it runs at once.
        network(true, false);
        CommonUtils.runWithNetworkCheck(app, action, true, false);
        assertEquals(1, runs.get());

        // Level 1 warns without mobile data (confirming runs it), not with it; level 2 always (declining runs nothing).
        config("NETWORK_CONNECT_WARNING_LEVEL", 1);
        // At warning level 1 on Wi-Fi alone a confirmation appears, and confirming runs the action
        // (count 2). With Wi-Fi and mobile data both present it runs without asking (count 3).
        CommonUtils.runWithNetworkCheck(app, action, true, false);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, runs.get());
        network(true, true);
        CommonUtils.runWithNetworkCheck(app, action, true, false);
        assertEquals(3, runs.get());
        config("NETWORK_CONNECT_WARNING_LEVEL", 2);
        // At level 2 the warning always appears; declining keeps the count at 3.
        CommonUtils.runWithNetworkCheck(app, action, true, false);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, runs.get());
    }

    @Test
    public void checkingMobileDataAsksToDownloadTheLanguageOnlyWhenConfigured() {
        network(true, false);
        // With the last flag set and the download dialog not configured, nothing is shown and the
        // action does not run.
        CommonUtils.runWithNetworkCheck(app, action, true, true);
        assertNull(shownDialog());
        assertEquals(0, runs.get());

        // The key is spelled as the configuration stores it; once true, the dialog appears and
        // confirming runs the action.
        config("DOWNLOAD_LAN_ON_CHANGE_LOACAL_SHOW_DIALOG", true);
        CommonUtils.runWithNetworkCheck(app, action, true, true);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, runs.get());
    }

    @Test
    public void theImeIsTheDefaultOnlyUnderItsOwnComponentName() {
        String own = app.getPackageName() + "/" + TouchPalIME.class.getName();
        assertEquals(own, CommonUtils.getImeComponentName(app));
        // The default IME counts as this one only when the secure setting equals the package plus
        // "/" plus the IME's class name.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, own);
        assertTrue(CommonUtils.isDefaultIme(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example/.Ime");
        assertFalse(CommonUtils.isDefaultIme(app));
    }

    @Test
    public void aPageNoAppCanOpenOpensInTheWebPageLoader() {
        // With activity checking on, Robolectric throws for an intent nothing resolves. So
        // startActivitySafely falls back to the page loader, passing the URL as webpageUrl.
        shadowOf(app).checkActivities(true);
        CommonUtils.startActivitySafely(app, new Intent(Intent.ACTION_VIEW, Uri.parse("nosuch://page")), 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageLoader.class.getName(), started.getComponent().getClassName());
        assertEquals("nosuch://page", started.getStringExtra("webpageUrl"));
    }

    @Test
    public void textAndCounterHelpers() {
        Spanned spanned = (Spanned) CommonUtils.highlightText("aaa", "aa", Color.RED);
        ForegroundColorSpan[] spans = spanned.getSpans(0, 3, ForegroundColorSpan.class);
        // Overlapping matches are each highlighted: "aa" in "aaa" gives spans starting at 0 and 1.
        // No match gives null.
        assertEquals(2, spans.length);
        assertEquals(1, spanned.getSpanStart(spans[1]));
        assertNull(CommonUtils.highlightText("abc", "x", Color.RED));

        CommonUtils.writeLongToCache(app, "counter", 42L);
        assertEquals(42L, CommonUtils.readLongFromCache(app, "counter"));
        // A counter never written reads back as 0.
        assertEquals(0L, CommonUtils.readLongFromCache(app, "no_counter"));

        // The output starts with a newline before each line's text: "hi" comes back as "\nhi\n". A
        // command that cannot start gives an empty string.
        assertEquals("\nhi\n", CommonUtils.runCommand(new String[]{"echo", "hi"}));
        assertEquals("", CommonUtils.runCommand(new String[]{"/no/such/command"}));
    }

    @Test
    public void aCommandWithLongOutputEnds() throws Exception {
        FutureTask<String> run = new FutureTask<>(() -> CommonUtils.runCommand(new String[]{"seq", "100000"}));
        new Thread(run).start();
        assertEquals(588896, run.get(30, TimeUnit.SECONDS).length());
    }

    @Test
    public void aViewIsReportedVisibleOncePerName() {
        View view = new View(app);
        // Laying the view out gives it a non-zero 20 by 10 size before reporting.
        view.layout(0, 0, 20, 10);
        SharedPreferences usage = app.getSharedPreferences("usage", Context.MODE_PRIVATE);
        CommonUtils.reportViewVisible("panel", view);
        assertTrue(usage.getString("/UI/VISIBLE_STATUS/panel", "").length() > 0);
        usage.edit().clear().commit();
        // After the usage preferences are cleared, a second report for the same name writes
        // nothing. So the once-per-name record is kept outside those preferences.
        CommonUtils.reportViewVisible("panel", view);
        assertNull(usage.getString("/UI/VISIBLE_STATUS/panel", null));
    }

    @Test
    public void aScreenshotIsSavedAsAJpegFile() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setContentView(new View(activity));
        // The screenshot is written as a non-empty file ending in .jpeg, returned as a URI to that
        // path.
        Uri shot = CommonUtils.captureScreenshot(activity);
        assertTrue(shot.getPath().endsWith(".jpeg"));
        assertTrue(new File(shot.getPath()).length() > 0);
    }
}
