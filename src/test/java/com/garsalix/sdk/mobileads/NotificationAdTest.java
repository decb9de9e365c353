/*
 * Posts two notification ads one after another, then taps the first one's content intent. The tap
 * is expected to start NotificationClickService with the notification action. When the test runs
 * that service, it should open the landing page for ad "a" and report the click to a's listener
 * only. Each ad is stamped with its name in its title, click path and landing url, so the
 * assertions can tell the two apart.
 */
package com.garsalix.sdk.mobileads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.garsalix.sdk.mobileads.activity.LandingPageActivity;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.NotificationAdLoader;
import com.garsalix.sdk.mobileads.loader.impl.NotificationAdLoaderImpl;
import com.garsalix.sdk.mobileads.service.NotificationClickService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class NotificationAdTest extends SdkTestBase {
    /**
     * Each entry is the ad name followed by the callback.
     */
    private final List<String> events = new ArrayList<>();
    // The loaders hold their listeners, which the notification ids find only weakly.
    private final List<NotificationAdLoaderImpl> loaders = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call puts a fresh /ad answer in place before loading, so every loader gets its own
     * named ad. It then waits for load and exposure in turn.
     */
    private void show(final String name) {
        answer(json("{'code':0,'adFormatter':4,'nativeAd':{'title':'" + name + "','icon':{'url':'$Bi.png'},"
                + "'clickurl':['$Bclick-" + name + "'],'clickthrough':'http://landing.example/" + name + "'}}"));
        NotificationAdLoaderImpl loader = new NotificationAdLoaderImpl();
        loaders.add(loader);
        loader.setAdUnit(name);
        loader.setNotificationListener(new NotificationAdLoader.NotificationListener() {
            public void onLoadSuccess() { events.add(name + " loaded"); }
            public void onLoadError(AdError error) { events.add(name + " " + error); }
            public void onNotificationExposure() { events.add(name + " exposed"); }
            public void onNotificationClicked() { events.add(name + " clicked"); }
        });
        loader.loadAd();
        await(() -> events.contains(name + " loaded"));
        loader.show();
        await(() -> events.contains(name + " exposed"));
    }

    @Test
    public void eachNotificationTapReachesTheServiceWithItsOwnAd() throws Exception {
        // A real 4x4 PNG is served at /i.png so the icon download yields a decodable image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        routes.put("/i.png", new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        show("a");
        show("b");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        // The order of the posted notifications isn't fixed, so the first ad is picked by its
        // title.
        Notification first = "a".equals(posted.get(0).extras.getString(Notification.EXTRA_TITLE)) ? posted.get(0) : posted.get(1);
        // Sending the PendingIntent makes Robolectric record the service start instead of running
        // it.
        first.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedService();
        assertEquals("com.garsalix.sdk.notification", tap.getAction());
        // The test runs the service itself with the recorded intent (flags 0, start id 1).
        Robolectric.buildService(NotificationClickService.class, tap).create().startCommand(0, 1);

        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals("http://landing.example/a", landing.getStringExtra(LandingPageActivity.EXTRA_URL));
        // The last event is "a clicked", which shows the tap reached a's listener and not b's.
        assertEquals("a clicked", events.get(events.size() - 1));
        awaitHit("/click-a");
    }
}
