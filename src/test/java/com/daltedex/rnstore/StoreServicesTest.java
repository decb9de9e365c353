/*
 * Covers two store helpers: a foreground service that shows a download notification, and a
 * processor that keeps a local bundle state in the settings. start() and stop() only send intents.
 * The test takes each intent from the application's shadow and hands it to one ServiceController,
 * so onCreate and onStartCommand run on a single service instance as on a device. The state tests
 * read and write the LocalBundleState setting through the processor, so each step sees what the
 * step before it stored.
 */
package com.daltedex.rnstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;

import com.daltedex.rnstore.LocalBundleStateProcessor.STATE;
import com.daltedex.smartinput5.func.SettingItems;
import com.daltedex.tark.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class StoreServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void foregroundServiceShowsThenRemovesItsNotification() {
        // Only queues a start intent here; nothing runs until the controller below delivers it.
        StoreForegroundService.start(app, "Downloading", "Theme Blue");
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<StoreForegroundService> controller =
                Robolectric.buildService(StoreForegroundService.class, start).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());
        Notification notification = service.getLastForegroundNotification();
        assertEquals(StoreForegroundService.FOREGROUND_NOTIFICATION_ID, service.getLastForegroundNotificationId());
        assertEquals("Downloading", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Theme Blue", notification.extras.getString(Notification.EXTRA_TEXT));
        // Passes either when the notification carries a channel id or when the app targets an SDK
        // below 26.
        assertTrue("with a target of 26 or more, Android 8.1 and later refuse a foreground notification without a channel",
                notification.getChannelId() != null || app.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O);

        StoreForegroundService.stop(app);
        // The stop intent goes to the same controller, so the same shadow records both
        // stopForeground and stopSelf.
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(service.isForegroundStopped());
        assertTrue(service.isStoppedBySelf());
    }

    @Test
    public void bundleStateFollowsItsTransitions() {
        // Nothing is stored yet, so the state reads as INVALIDATE.
        assertEquals(STATE.INVALIDATE, LocalBundleStateProcessor.getState(app));
        // deploy has no effect from INVALIDATE; only fresh leaves that state.
        LocalBundleStateProcessor.deploy(app);
        assertEquals(STATE.INVALIDATE, LocalBundleStateProcessor.getState(app));
        LocalBundleStateProcessor.fresh(app);
        assertEquals(STATE.PRE_WORKING, LocalBundleStateProcessor.getState(app));
        // deploy moves PRE_WORKING to WORKING, and a later fresh leaves WORKING unchanged.
        LocalBundleStateProcessor.deploy(app);
        assertEquals(STATE.WORKING, LocalBundleStateProcessor.getState(app));
        LocalBundleStateProcessor.fresh(app);
        assertEquals(STATE.WORKING, LocalBundleStateProcessor.getState(app));
        // update sends WORKING back to PRE_WORKING, and reset returns to INVALIDATE from there.
        LocalBundleStateProcessor.update(app);
        assertEquals(STATE.PRE_WORKING, LocalBundleStateProcessor.getState(app));
        LocalBundleStateProcessor.reset(app);
        assertEquals(STATE.INVALIDATE, LocalBundleStateProcessor.getState(app));
    }

    @Test
    public void storedStateOutOfRangeIsWrittenBackAsInvalidate() {
        // 7 is stored directly, bypassing the processor. Reading it gives INVALIDATE and writes 0
        // back, so INVALIDATE is kept as 0.
        SettingsHelper.setInt(app, SettingItems.LocalBundleState, 7);
        assertEquals(STATE.INVALIDATE, LocalBundleStateProcessor.getState(app));
        assertEquals(0, SettingsHelper.getInt(app, SettingItems.LocalBundleState));
    }
}
