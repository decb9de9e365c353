/*
 * Robolectric tests for the ad mediation adapters. Each test sets static fill fields on the SDK
 * classes (whether an ad comes back, its title, its latency), starts a loader through load, drains
 * the main looper, and compares the strings the two listeners appended to events, in order. The
 * loads listener attaches heard to every material it receives and appends it to materials, so
 * materials.get(i) is the i-th material loaded in that test. setUp resets every fill field, so a
 * test gets no fill unless it sets one.
 */
package com.eldedor.android.mediation.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldedor.android.mediation.impl.admob.AdmobAdActivity;
import com.eldedor.android.mediation.impl.admob.AdmobAdActivityBase;
import com.eldedor.android.mediation.impl.admob.AdmobEmbeddedLoadImpl;
import com.eldedor.android.mediation.impl.admob.AdmobIncentiveLoadImpl;
import com.eldedor.android.mediation.impl.admob.AdmobPopupLoadImpl;
import com.eldedor.android.mediation.impl.admob.AdmobStripLoadImpl;
import com.eldedor.android.mediation.impl.facebook.FacebookEmbeddedLoaderImpl;
import com.eldedor.android.mediation.impl.facebook.FacebookPopupActivity;
import com.eldedor.android.mediation.impl.facebook.FacebookPopupLoadImpl;
import com.eldedor.android.mediation.impl.flurry.FlurryEmbeddedLoadImpl;
import com.eldedor.android.mediation.impl.mopub.MopubStripLoadImpl;
import com.eldedor.android.mediation.impl.mytarget.MyTargetEmbeddedLoadImpl;
import com.eldedor.android.mediation.impl.mytarget.MyTargetPopupLoadImpl;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each adapter family loads through LoadImpl against its SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediationAdaptersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final List<MaterialImpl> materials = new ArrayList<>();

    /**
     * Records every material event as a plain string, and the assertions compare these strings
     * word for word.
     */
    private final MaterialImpl.MaterialListener heard = new MaterialImpl.MaterialListener() {
        public void onClick(MaterialImpl m) { events.add("click"); }
        public void onShown(MaterialImpl m) { events.add("shown"); }
        public void onClose(MaterialImpl m) { events.add("close"); }
        public void onDismiss(MaterialImpl m) { events.add("dismiss"); }
        public void onRewarded(MaterialImpl m, float amount, String type) { events.add("rewarded " + amount + " " + type); }
        public void onStripFailed(MaterialImpl m, String reason) { events.add("strip failed " + reason); }
    };

    /**
     * onErrorCode entries are the key followed by the code, for example "ADMOB_ERROR_CODE_HADES
     * 3".
     */
    private final LoadImpl.LoadListener loads = new LoadImpl.LoadListener() {
        public void onLoaded(LoadImpl loader, List<? extends MaterialImpl> loaded) {
            events.add("loaded " + loaded.size());
            for (MaterialImpl m : loaded) {
                m.setListener(heard);
                materials.add(m);
            }
        }
        public void onFailed(LoadImpl loader, String reason) { events.add("failed " + reason); }
        public void onErrorCode(LoadImpl loader, String key, int code) { events.add(key + " " + code); }
    };

    @Before
    public void setUp() {
        // Runs before any loader is created in the test.
        MediationInitializer.initialize(app);
        // These fields are static, so without this reset a fill set by one test would carry into
        // the next.
        com.facebook.ads.NativeAd.sFillTitle = null;
        com.facebook.ads.InterstitialAd.sFill = false;
        com.facebook.ads.InterstitialAd.sLatencyMs = 0;
        com.google.android.gms.ads.InterstitialAd.sFill = false;
        com.google.android.gms.ads.AdLoader.sFillHeadline = null;
        com.google.android.gms.ads.AdLoader.sFillContentAd = false;
        com.google.android.gms.ads.AdView.sFill = false;
        com.google.android.gms.ads.reward.RewardedVideoAd.sFillRewardType = null;
        com.flurry.android.ads.FlurryAdNative.sFillHeadline = null;
        com.mopub.mobileads.MoPubView.sFillHtml = null;
        com.my.target.nativeads.NativeAd.sFillTitle = null;
        com.my.target.ads.InterstitialAd.sFill = false;
    }

    /**
     * The looper is idled right after load, so callbacks posted by the SDK classes have reached
     * events before the caller asserts.
     */
    private LoadImpl load(LoadImpl loader, int count) {
        loader.load(app, count, loads);
        idle();
        return loader;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EmbeddedMaterialImpl embedded(int index) {
        return (EmbeddedMaterialImpl) materials.get(index);
    }

    /**
     * registerView must report success; the click on the plain View is then handled by whatever
     * the material registered on it.
     */
    private void clickOn(EmbeddedMaterialImpl material) {
        View view = new View(app);
        assertTrue(material.registerView(app, view));
        view.performClick();
    }

    @Test
    public void facebookNativeLoadsOneAdOrABatchAndForwardsItsEvents() {
        com.facebook.ads.NativeAd.sFillTitle = "Fb";
        // A count of 1 and then 3, so materials gets index 0 and then indices 1 to 3; clickOn
        // produces "shown" followed by "click".
        load(new FacebookEmbeddedLoaderImpl(7, "p"), 1);
        // The ad handed to the material stays usable (it used to be destroyed on hand-over).
        assertEquals("Fb", embedded(0).getTitle());
        clickOn(embedded(0));
        assertNotNull(embedded(0).getTagView());
        load(new FacebookEmbeddedLoaderImpl(7, "p"), 3);
        assertEquals(Arrays.asList("loaded 1", "shown", "click", "loaded 3"), events);
        // The last material of the three-ad batch carries the title "Fb 3".
        assertEquals("Fb 3", embedded(3).getTitle());
    }

    @Test
    public void facebookPopupShowsInTheAppsOwnActivity() {
        com.facebook.ads.InterstitialAd.sFill = true;
        load(new FacebookPopupLoadImpl(7, "p"), 1);
        ((PopupMaterialImpl) materials.get(0)).showAsPopup();
        // getNextStartedActivity returns the intent Robolectric recorded when showAsPopup started
        // an activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FacebookPopupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("loaded 1", "shown"), events);
    }

    @Test
    public void aSourceThatDoesNotAnswerInTimeFailsOnceAndItsLateAnswerIsDropped() {
        com.facebook.ads.InterstitialAd.sFill = true;
        // The answer is held back 15 s. After 10 s of looper time the loader has already reported
        // "failed timeout". The next 10 s passes the 15 s mark, yet events stays at one entry, so
        // the late fill is ignored.
        com.facebook.ads.InterstitialAd.sLatencyMs = 15000;
        load(new FacebookPopupLoadImpl(7, "p"), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("failed timeout"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, events.size());
    }

    @Test
    public void failuresReachTheListenerWithTheSourcesCodes() {
        // With every fill reset, each loader fails. FacebookPopupLoadImpl reports onFailed before
        // onErrorCode, AdmobPopupLoadImpl and FlurryEmbeddedLoadImpl report the code first, and a
        // non-numeric MyTarget slot fails with the NumberFormatException text.
        load(new FacebookPopupLoadImpl(7, "p"), 1);
        load(new AdmobPopupLoadImpl(7, "p"), 1);
        load(new FlurryEmbeddedLoadImpl(7, "p"), 1);
        load(new MyTargetPopupLoadImpl(7, "not-a-slot"), 1);
        assertEquals(Arrays.asList("failed 1001 No fill", "FACEBOOK_ERROR_CODE_HADES 1001",
                "ADMOB_ERROR_CODE_HADES 3", "failed 3",
                "FLURRY_ERROR_CODE_HADES 1", "failed 1",
                "failed java.lang.NumberFormatException: For input string: \"not-a-slot\""), events);
    }

    @Test
    public void myTargetLoadsNativeAndPopupAds() {
        com.my.target.nativeads.NativeAd.sFillTitle = "My";
        com.my.target.ads.InterstitialAd.sFill = true;
        // The slot IDs here are numeric, so they parse where "not-a-slot" failed.
        load(new MyTargetEmbeddedLoadImpl(7, "123"), 1);
        assertEquals("My", embedded(0).getTitle());
        clickOn(embedded(0));
        load(new MyTargetPopupLoadImpl(7, "124"), 1);
        ((PopupMaterialImpl) materials.get(1)).showAsPopup();
        // Only the popup adds "shown" when it is shown; the native material's click adds just
        // "click".
        assertEquals(Arrays.asList("loaded 1", "click", "loaded 1", "shown"), events);
    }

    @Test
    public void flurryLoadsOnlyWhenTheScreenIsOnAndUnlocked() {
        com.flurry.android.ads.FlurryAdNative.sFillHeadline = "Fl";
        // A non-interactive screen fails the load with "screen_off". A secure, locked keyguard
        // then fails it with "keyguard_locked". Only the third load, unlocked, produces material
        // 0.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        load(new FlurryEmbeddedLoadImpl(7, "p"), 1);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setKeyguardLocked(true);
        load(new FlurryEmbeddedLoadImpl(7, "p"), 1);
        shadowOf(keyguard).setKeyguardLocked(false);
        load(new FlurryEmbeddedLoadImpl(7, "p"), 1);
        assertEquals("Fl", embedded(0).getTitle());
        clickOn(embedded(0));
        assertEquals(Arrays.asList("failed screen_off", "failed keyguard_locked", "loaded 1", "shown", "click"), events);
    }

    @Test
    public void admobPopupOpensInTheAppsActivitiesWithItsPlacement() {
        com.google.android.gms.ads.InterstitialAd.sFill = true;
        load(new AdmobPopupLoadImpl(7, "unit"), 1);
        ((PopupMaterialImpl) materials.get(0)).showAsPopup();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AdmobAdActivityBase.class.getName(), started.getComponent().getClassName());
        // The intent carries the placement, the loader name "admob" and the space 7 given to the
        // constructor.
        assertEquals("unit", started.getStringExtra(AdmobAdActivityBase.EXTRA_PLACEMENT));
        assertEquals("admob", started.getStringExtra(AdmobAdActivityBase.EXTRA_LOADER));
        assertEquals(7, started.getIntExtra(AdmobAdActivityBase.EXTRA_SPACE, 0));

        LoadImpl redirecting = new AdmobPopupLoadImpl(7, "unit");
        // With browser redirect on, the popup opens AdmobAdActivity rather than
        // AdmobAdActivityBase.
        redirecting.setBrowserRedirect(true);
        redirecting.load(app, 1, loads);
        idle();
        ((PopupMaterialImpl) materials.get(1)).showAsPopup();
        assertEquals(AdmobAdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("loaded 1", "shown", "loaded 1", "shown"), events);
    }

    @Test
    public void admobRewardedVideoRewardsAndRefusesLoadsWhileItPlays() {
        com.google.android.gms.ads.reward.RewardedVideoAd.sFillRewardType = "coin";
        load(new AdmobIncentiveLoadImpl(7, "unit"), 1);
        // While the video plays, the second loader is refused. Once the video's events end with
        // "close", the third loader loads normally.
        assertTrue(((IncentiveMaterialImpl) materials.get(0)).show(app));
        new AdmobIncentiveLoadImpl(7, "unit").load(app, 1, loads);
        idle();
        load(new AdmobIncentiveLoadImpl(7, "unit"), 1);
        // The refusal is handed on after the video's events, which the SDK had already posted.
        assertEquals(Arrays.asList("loaded 1", "shown", "rewarded 1.0 coin", "close",
                "failed an admob video ad is showing now", "loaded 1"), events);
    }

    @Test
    public void mopubBannerLoadsPausedAndABlankOneIsTakenDown() {
        com.mopub.mobileads.MoPubView.sFillHtml = "<p>ad</p>";
        // 600 ms of looper time is enough for the paused banner to report "loaded 1" and nothing
        // more.
        LoadImpl loader = new MopubStripLoadImpl(7, "unit", null);
        loader.load(app, 1, loads);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Arrays.asList("loaded 1"), events);
        FrameLayout container = new FrameLayout(app);
        ((StripMaterialImpl) materials.get(0)).addStrip(container);
        assertEquals(1, container.getChildCount());
        // Nothing is drawn under the host, so the check a second later finds the banner blank.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The blank banner is removed from the container and reported through onStripFailed.
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("loaded 1", "strip failed encounter a blank mopub view"), events);
    }

    @Test
    public void admobNativeWrapsTheHostLayoutInTheViewOfItsKind() {
        com.google.android.gms.ads.AdLoader.sFillHeadline = "Ad";
        // The first load yields an app-install ad (embedded(0)); with sFillContentAd set, the
        // second yields a content ad (embedded(1)).
        load(new AdmobEmbeddedLoadImpl(7, "unit"), 1);
        com.google.android.gms.ads.AdLoader.sFillContentAd = true;
        load(new AdmobEmbeddedLoadImpl(7, "unit"), 1);
        assertEquals("Ad", embedded(0).getTitle());
        FrameLayout layout = new FrameLayout(app);
        TextView title = new TextView(app);
        layout.addView(title);
        // The media view is added to the host layout before registerView. wrapMaterialView then
        // puts the layout in as the first child of the ad view it returns.
        layout.addView(embedded(0).getMedia(app).getMediaView());
        embedded(0).registerView(app, layout, Arrays.asList((View) title));
        View wrapped = embedded(0).wrapMaterialView(layout, title, null, null, null, null);
        assertTrue(wrapped instanceof NativeAppInstallAdView);
        assertSame(layout, ((ViewGroup) wrapped).getChildAt(0));
        // A content ad has no video and wraps in a content ad view.
        assertNull(embedded(1).getMedia(app));
        assertTrue(embedded(1).wrapMaterialView(new FrameLayout(app), null, null, null, null, null) instanceof NativeContentAdView);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void admobBannerGoesIntoTheContainerAtItsHeightInPixelsAndLeavesItOnDestroy() {
        com.google.android.gms.ads.AdView.sFill = true;
        load(new AdmobStripLoadImpl(7, "unit", null), 1);
        FrameLayout container = new FrameLayout(app);
        ((StripMaterialImpl) materials.get(0)).addStrip(container);
        // xhdpi has a density of 2, so a height of 100 pixels is 50 dp.
        assertEquals(100, container.getChildAt(0).getLayoutParams().height);
        materials.get(0).destroy();
        // Idling runs anything destroy posted, and only after that is the container checked for
        // empty.
        idle();
        assertEquals(0, container.getChildCount());
    }
}
