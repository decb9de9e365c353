/*
 * Robolectric tests of how store links reach a store screen and how those screens start and close.
 * Before each test, the keyboard is the default input method on an x86_64 device. Helpers open a
 * link through the link activity and return the intent it started, run a screen's init thread and
 * then the main looper, and name an intent's target by class or action. Tests change the ABI, the
 * default keyboard or the config preferences to steer routing, then check start pages, extras, the
 * settings that hold state, and the release of store web views.
 */
package com.daltedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings.Secure;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.daltedex.rnstore.StoreEntryActivity;
import com.daltedex.rnstore.mybox.StoreMyBoxActivity;
import com.daltedex.smartinput5.GateActivity;
import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.TouchPalIME;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.CommonUtils;
import com.daltedex.smartinput5.func.ThemeResources;
import com.daltedex.smartinput5.ui.skinappshop.SkinThemeFragment;
import com.daltedex.smartinput5.ui.skinappshop.StickerStoreActivity;
import com.daltedex.smartinput5.ui.skinappshop.StoreActivity;
import com.daltedex.smartinput5.ui.skinappshop.StoreSession;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StoreEntryTest {
    /**
     * The base of every store link the tests open; the manifest's link filter is expected to
     * accept it.
     */
    private static final String STORE = "http://www.appstore.example/store/";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void keyboardIsDefaultOnAnX86Device() {
        // With the keyboard as default, links route straight to a store instead of the gate.
        Secure.putString(app.getContentResolver(), Secure.DEFAULT_INPUT_METHOD, CommonUtils.getImeComponentName(app));
        abi("x86_64");
    }

    private static void abi(String abi) {
        // The ABI fields on Build are static finals, so reflection changes them; CPU_ABI2 is
        // blanked so that only the given ABI is seen.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI2", "");
    }

    /** Opens the link as the system does and gives the screen it routed to (null for none). */
    private Intent route(String link) {
        // Only create runs: the link activity is expected to route and finish within it.
        TPDeepLinkActivity activity = Robolectric.buildActivity(TPDeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get();
        assertTrue(activity.isFinishing());
        // Pops the oldest started intent not yet read, or null when the link started none.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits until the screen's init thread has run what it was given, then runs what it handed to the main thread. */
    private static void initDone(Object screen) {
        // The init work posts back to the main thread, so the init looper is idled first.
        HandlerThread init = ReflectionHelpers.getField(screen, "initThread");
        shadowOf(init.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String target(Intent intent) {
        // Explicit intents name a class; implicit ones, such as the settings screen, are known by
        // their action.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void deepLinkOpensTheNativeStoreAtItsPage() {
        // Set to true so the test can see routing clear it after opening the store with the
        // drawer-first extra.
        Settings.getInstance().setBoolSetting(415, true);
        // The path picks the start page (10 for theme); the source and tag query parameters become
        // extras.
        Intent intent = route(STORE + "theme?source=mail&tag=new");
        assertEquals(StoreActivity.class.getName(), target(intent));
        assertEquals(10, intent.getIntExtra(StoreActivity.EXTRA_START_PAGE, 0));
        assertEquals("mail", intent.getStringExtra(StoreActivity.EXTRA_SOURCE));
        assertEquals("new", intent.getStringExtra(StoreActivity.EXTRA_TAG));
        assertTrue("drawer first, once", intent.getBooleanExtra(StoreActivity.EXTRA_OPEN_DRAWER_FIRST, false));
        assertFalse(Settings.getInstance().getBoolSetting(415));
        assertEquals("", Settings.getInstance().getStringSetting(562));

        // my_box=true on the same path moves the start page from 10 to 11.
        assertEquals(11, route(STORE + "theme?my_box=true").getIntExtra(StoreActivity.EXTRA_START_PAGE, 0));
        assertEquals(9, route(STORE + "trends").getIntExtra(StoreActivity.EXTRA_START_PAGE, 0));
        assertEquals(4, route(STORE + "fun_games").getIntExtra(StoreActivity.EXTRA_START_PAGE, 0));
        assertEquals(1, route(STORE + "deals").getIntExtra(StoreActivity.EXTRA_START_PAGE, 0));
        // Some paths leave the store: sticker opens its own screen and diy_theme an action, unless
        // force_store=true keeps it in the store.
        assertEquals(StickerStoreActivity.class.getName(), target(route(STORE + "sticker")));
        assertEquals(ThemeResources.ACTION_DIY_THEME, target(route(STORE + "diy_theme")));
        assertEquals(StoreActivity.class.getName(), target(route(STORE + "diy_theme?force_store=true")));
    }

    @Test
    public void onlyStoreLinksOpenTheLinkScreen() {
        // Both store link forms resolve to an activity; a link to another site, or to a non-store
        // path on a store host, does not.
        assertTrue(opensTheApp(STORE + "theme?source=mail"));
        assertTrue(opensTheApp("https://www.store.example/store"));
        assertFalse(opensTheApp("https://news.example.com/article/42"));
        assertFalse(opensTheApp("http://www.store.example/about"));
    }

    private boolean opensTheApp(String link) {
        // queryIntentActivities matches against the manifest's intent filters; BROWSABLE is the
        // category a browser adds when it follows a link.
        return !app.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE), 0).isEmpty();
    }

    @Test
    public void deepLinkOnArmv7OpensTheReactNativeStoreOrMyBox() {
        // On armeabi-v7a the link goes to StoreEntryActivity, which gets the whole link unchanged.
        abi("armeabi-v7a");
        Intent intent = route(STORE + "emoji?source=push");
        assertEquals(StoreEntryActivity.class.getName(), target(intent));
        assertEquals(STORE + "emoji?source=push", intent.getStringExtra(StoreEntryActivity.EXTRA_START_PAGE_URI));

        intent = route(STORE + "font?my_box=true");
        // my_box=true sends it to the my-box screen instead, with start page 4 for font.
        assertEquals(StoreMyBoxActivity.class.getName(), target(intent));
        assertEquals(4, intent.getIntExtra("START_UP_PAGE", -1));
    }

    @Test
    public void deepLinkWaitsBehindTheGateUnlessTheKeyboardIsDefault() {
        // With another keyboard as default, the link goes to the gate, and setting 562 holds it.
        Secure.putString(app.getContentResolver(), Secure.DEFAULT_INPUT_METHOD, "other/.Ime");
        assertEquals(GateActivity.class.getName(), target(route(STORE + "font")));
        assertEquals(STORE + "font", Settings.getInstance().getStringSetting(562));

        Secure.putString(app.getContentResolver(), Secure.DEFAULT_INPUT_METHOD, CommonUtils.getImeComponentName(app));
        // Even with the keyboard as default, ONLINE_SHOP set to false in the configuration prefs
        // means no screen starts.
        app.getSharedPreferences("configuration", Context.MODE_PRIVATE).edit().putBoolean("ONLINE_SHOP", false).commit();
        assertNull("the online shop is off", route(STORE + "font"));
    }

    @Test
    public void gateOpensTheWaitingLinkOnceTheKeyboardIsDefault() {
        Secure.putString(app.getContentResolver(), Secure.DEFAULT_INPUT_METHOD, "other/.Ime");
        Settings.getInstance().setStringSetting(562, STORE + "trends");
        ActivityController<GateActivity> gate = Robolectric.buildActivity(GateActivity.class).setup();
        // The gate's button opens the system input method settings.
        gate.get().findViewById(R.id.gate_set_default).performClick();
        assertEquals(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS, target(shadowOf(app).getNextStartedActivity()));

        Secure.putString(app.getContentResolver(), Secure.DEFAULT_INPUT_METHOD, CommonUtils.getImeComponentName(app));
        // When focus returns after the default has changed, the gate finishes, reopens the held
        // link through the link activity and clears setting 562.
        gate.windowFocusChanged(true);
        assertTrue(gate.get().isFinishing());
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(TPDeepLinkActivity.class.getName(), target(link));
        // The reopened link still routes to trends, start page 9.
        assertEquals(9, route(link.getDataString()).getIntExtra(StoreActivity.EXTRA_START_PAGE, 0));
        assertEquals("", Settings.getInstance().getStringSetting(562));
    }

    @Test
    public void reactNativeStoreFallsBackToTheNativeStoreWhenItsBundleCannotLoad() {
        // With setting 621 on and the privacy-policy extra, the entry shows an alert dialog at
        // once; by the end, 621's stored value is expected to be false.
        Settings.getInstance().setBoolSetting(621, true);
        Intent open = new Intent(app, StoreEntryActivity.class).putExtra(StoreEntryActivity.EXTRA_START_PAGE_URI, STORE + "theme")
                .putExtra(StoreEntryActivity.EXTRA_NEED_SHOW_PRIVACY_POLICY, true);
        StoreEntryActivity entry = Robolectric.buildActivity(StoreEntryActivity.class, open).create().start().resume().get();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Once init has run, the entry is expected to finish, start the store service, and then
        // start the native store with the v3 flag and the same start URI.
        initDone(entry);
        assertTrue(entry.isFinishing());
        assertEquals("com.daltedex.rnstore.StoreService", shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), target(started));
        assertTrue(started.getBooleanExtra(StoreActivity.EXTRA_LAUNCH_STORE_V3, false));
        assertEquals(STORE + "theme", started.getStringExtra(StoreEntryActivity.EXTRA_START_PAGE_URI));
        // Settings live in the settings prefs under a key that starts with setting_621_, so the
        // value is found by prefix.
        assertEquals("the keyboard kept the privacy policy as shown", Boolean.FALSE,
                app.getSharedPreferences("settings", Context.MODE_PRIVATE).getAll().entrySet().stream()
                        .filter(e -> e.getKey().startsWith("setting_621_")).findFirst().get().getValue());
    }

    @Test
    public void nativeStoreShowsTheStartTabAfterItsFirstFocus() {
        // Start page 15 is expected to show as page 1, the skin tab, with SkinThemeFragment on sub
        // page 2.
        Intent open = new Intent(app, StoreActivity.class).putExtra(StoreActivity.EXTRA_START_PAGE, 15);
        ActivityController<StoreActivity> controller = Robolectric.buildActivity(StoreActivity.class, open).setup();
        StoreActivity store = controller.get();
        // The start tab is expected only after the first window focus and a completed init.
        controller.windowFocusChanged(true);
        initDone(store);
        assertEquals(1, store.currentPage);
        SkinThemeFragment skin = (SkinThemeFragment) store.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals("fonts sub page", 2, skin.initialPage);
        assertTrue(store.findViewById(StoreActivity.TAB_INDEX_SKIN).isSelected());

        store.findViewById(StoreActivity.TAB_INDEX_TRENDS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StoreActivity.PAGE_TRENDS, store.currentPage);
        // After destroy, the shared session is expected to return null for web view 2.
        controller.pause().stop().destroy();
        assertNull("its web views are released", StoreSession.getInstance().getWebView(2));
    }

    @Test
    public void aStoreTabScreenReleasesItsPageWhenClosed() {
        ActivityController<StickerStoreActivity> controller = Robolectric.buildActivity(StickerStoreActivity.class).setup();
        // The sticker store attaches the session's web view at key -1 while open, and the session
        // drops it on destroy.
        assertTrue(StoreSession.getInstance().getWebView(-1).isAttachedToWindow());
        controller.pause().stop().destroy();
        assertNull(StoreSession.getInstance().getWebView(-1));
    }

    @Test
    public void closingALinkAndTheStoreItOpenedLeavesTheKeyboardWorking() {
        // A live IME with an input view, so that starting a new input session after the store
        // closes shows the keyboard still works; the test passes if no call throws.
        TouchPalIME ime = Robolectric.buildService(TouchPalIME.class).create().get();
        ime.setInputView(ime.onCreateInputView());
        ActivityController<TPDeepLinkActivity> link = Robolectric.buildActivity(TPDeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + "trends"))).create();
        ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The link screen is destroyed before the store gets focus, as when the link screen closes
        // while the store opens.
        link.destroy();
        store.windowFocusChanged(true);
        initDone(store.get());
        assertEquals(StoreActivity.PAGE_TRENDS, store.get().currentPage);
        store.pause().stop().destroy();

        EditorInfo info = new EditorInfo();
        ime.onStartInput(info, false);
        ime.onStartInputView(info, false);
    }

    @Test
    public void linkToADetailPageShowsItInItsTabAndBackReturnsToTheTab() {
        // Points the store server to a local base URL so the tab and detail URLs can be checked
        // exactly.
        app.getSharedPreferences("configuration", Context.MODE_PRIVATE).edit()
                .putString(TPApplication.STORE_SERVER_KEY, "http://127.0.0.1:8080/").commit();
        String detail = "http://127.0.0.1:8080/detail/7";
        // detail_url is encoded so its own slashes and colon survive as a single query value.
        ActivityController<StoreActivity> controller = Robolectric.buildActivity(StoreActivity.class,
                route(STORE + "trends?detail_url=" + Uri.encode(detail))).setup();
        StoreActivity store = controller.get();
        controller.windowFocusChanged(true);
        initDone(store);
        ShadowWebView web = shadowOf(StoreSession.getInstance().getWebView(2));
        assertEquals("http://127.0.0.1:8080/store/trends", web.getLastLoadedUrl());
        // Reporting 100% progress on the tab's page is what lets the detail page load on top,
        // once.
        web.getWebChromeClient().onProgressChanged(StoreSession.getInstance().getWebView(2), 100);
        assertEquals("over the tab's page, once in", detail, web.getLastLoadedUrl());

        // Robolectric's web view keeps no history of its own, so the tab page and the detail page
        // are pushed to give back a page to return to.
        web.pushEntryToHistory("http://127.0.0.1:8080/store/trends");
        web.pushEntryToHistory(detail);
        store.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        store.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back steps back one page in the web view instead of closing the store.
        assertEquals("back to the tab's page", 1, web.getGoBackInvocations());
        assertFalse(store.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void nativeStoreOnArmv7HandsOverToTheReactNativeStore() {
        abi("armeabi-v7a");
        // The font page action, addressed explicitly to the native store.
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class,
                new Intent("com.daltedex.smartinput.intent.action.SHOW_FONT_PAGE")
                        .setClass(app, StoreActivity.class)).create().get();
        // On armeabi-v7a the native store finishes during create and starts StoreEntryActivity
        // with a font page URI.
        assertTrue(store.isFinishing());
        Intent entry = shadowOf(app).getNextStartedActivity();
        assertEquals(StoreEntryActivity.class.getName(), target(entry));
        assertTrue(entry.getStringExtra(StoreEntryActivity.EXTRA_START_PAGE_URI).startsWith(STORE + "font"));
    }
}
