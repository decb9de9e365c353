/*
 * Drives a NativeAd built by hand instead of loaded, with trackers pointing at the local server.
 * registerView on an attached root is expected to fire the exposure beacon. A click on a child
 * button is expected to open the landing page with the request id and to hit the click tracker.
 * bindMediaView is expected to put an ImageAdView into the MediaView and fetch the main image. A
 * second test installs the deep link's package and expects the click to open the deep link
 * instead.
 */
package com.garsalix.sdk.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;

import com.garsalix.sdk.mobileads.activity.LandingPageActivity;
import com.garsalix.sdk.mobileads.model.DeepLink;
import com.garsalix.sdk.mobileads.model.NativeAd;
import com.garsalix.sdk.mobileads.widget.ImageAdView;
import com.garsalix.sdk.mobileads.widget.MediaView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

public class NativeAdTest extends SdkTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * "req-1" is the request id the landing intent must carry as EXTRA_REQ_ID.
     */
    private NativeAd ad() {
        NativeAd ad = new NativeAd("req-1");
        ad.beaconurl = Collections.singletonList(base + "nimp");
        ad.clickurl = Collections.singletonList(base + "nclick");
        ad.clickthrough = "http://landing.example/n";
        ad.main = new NativeAd.Image();
        ad.main.url = base + "main.png";
        return ad;
    }

    /**
     * The root is attached and laid out before registerView. The returned button is a child of the
     * root, so the tests check that clicks inside the registered view count.
     */
    private Button registeredButton(NativeAd ad) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button button = new Button(activity);
        root.addView(button);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        ad.registerView(root);
        return button;
    }

    @Test
    public void registeredViewReportsExposureAndItsClickOpensTheLandingPage() {
        NativeAd ad = ad();
        Button button = registeredButton(ad);
        awaitHit("/nimp");

        button.performClick();
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("http://landing.example/n", landing.getStringExtra(LandingPageActivity.EXTRA_URL));
        assertEquals("req-1", landing.getStringExtra(LandingPageActivity.EXTRA_REQ_ID));
        awaitHit("/nclick");

        MediaView mediaView = new MediaView(app);
        ad.bindMediaView(mediaView);
        assertTrue(mediaView.getChildAt(0) instanceof ImageAdView);
        // The main image is fetched from the local server once it is bound.
        awaitHit("/main.png");
    }

    @Test
    public void clickTakesTheDeepLinkWhenItsAppIsInstalled() {
        NativeAd ad = ad();
        // The deep link carries its own target, package and click trackers, separate from the ad's
        // clickthrough.
        ad.deepLink = new DeepLink();
        ad.deepLink.clickthrough = "target://item/7";
        ad.deepLink.bundle = "com.example.target";
        ad.deepLink.clicktracking = Arrays.asList(base + "dlclick", "");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.target";
        // Recording the package as installed is what the click is expected to check before opening
        // the deep link.
        shadowOf(app.getPackageManager()).installPackage(info);

        registeredButton(ad).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The deep link opens as a plain ACTION_VIEW intent on its url, not through the landing
        // page activity.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("target://item/7", opened.getDataString());
        awaitHit("/dlclick");
        // The test expects the deep link tracker instead of the ad's own click tracker.
        assertTrue(!hits.contains("/nclick"));
    }
}
