/*
 * Runs each ad loader end to end against the local server from SdkTestBase. Every test puts a JSON
 * body on /ad, starts a load, and polls the main looper until a listener callback adds something
 * to events. It then drives the returned view or activity and checks the paths the server
 * recorded. events keeps views, ecpm strings, AdError values and marker strings in the order they
 * arrive, so the assertions read it by position. json() and vastAd() build the bodies, and the
 * server base url replaces every $B placeholder.
 */
package com.garsalix.sdk.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.garsalix.sdk.mobileads.activity.InterstitialLandscapeActivity;
import com.garsalix.sdk.mobileads.activity.LandingPageActivity;
import com.garsalix.sdk.mobileads.activity.RewardedVideoActivity;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.BannerAdLoader;
import com.garsalix.sdk.mobileads.loader.InterstitialAdLoader;
import com.garsalix.sdk.mobileads.loader.NativeAdLoader;
import com.garsalix.sdk.mobileads.loader.RewardedVideoLoader;
import com.garsalix.sdk.mobileads.loader.VideoAdLoader;
import com.garsalix.sdk.mobileads.loader.impl.BannerAdLoaderImpl;
import com.garsalix.sdk.mobileads.loader.impl.InterstitialAdLoaderImpl;
import com.garsalix.sdk.mobileads.loader.impl.NativeAdLoaderImpl;
import com.garsalix.sdk.mobileads.loader.impl.RewardedVideoLoaderImpl;
import com.garsalix.sdk.mobileads.loader.impl.VideoAdLoaderImpl;
import com.garsalix.sdk.mobileads.model.NativeAd;
import com.garsalix.sdk.mobileads.widget.ad.AdView;
import com.garsalix.sdk.mobileads.widget.ad.HTMLImageAdView;
import com.garsalix.sdk.mobileads.widget.ad.RichMediaView;
import com.garsalix.sdk.mobileads.widget.ad.VideoContainerView;
import com.garsalix.sdk.mobileads.widget.html.AdWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public class LoaderTest extends SdkTestBase {
    /**
     * Single-quoted VAST 3.0 inline ad with a 4-second linear that carries start and complete
     * trackers, a single mp4 at $Bclip.mp4, and a 300x250 PNG companion with a creativeView
     * tracker. The rewarded test embeds it through vastAd(), and the video test serves it at
     * /inline.xml as the target of a wrapper.
     */
    static final String INLINE = "<VAST version='3.0'><Ad id='1'><InLine><AdSystem>t</AdSystem>"
            + "<Impression><![CDATA[$Bimp]]></Impression><Creatives><Creative><Linear><Duration>00:00:04</Duration>"
            + "<TrackingEvents><Tracking event='start'>$Bstart</Tracking><Tracking event='complete'>$Bcomplete</Tracking></TrackingEvents>"
            + "<VideoClicks><ClickThrough>http://landing.example/v</ClickThrough></VideoClicks>"
            + "<MediaFiles><MediaFile type='video/mp4' width='640' height='360'>$Bclip.mp4</MediaFile></MediaFiles>"
            + "</Linear></Creative><Creative><CompanionAds><Companion id='c' width='300' height='250'>"
            + "<StaticResource creativeType='image/png'>$Bc.png</StaticResource>"
            + "<TrackingEvents><Tracking event='creativeView'>$Bcview</Tracking></TrackingEvents>"
            + "</Companion></CompanionAds></Creative></Creatives></InLine></Ad></VAST>";
    /**
     * Format template with three %d slots, in order adFormatter, width and height. For example,
     * String.format(HTML_AD, 1, 320, 50) gives a 320x50 banner answer. Its price of 1.5 is what
     * the tests expect back as the "ecpm" extra, and its beacon and click trackers hit /imp and
     * /click.
     */
    static final String HTML_AD = "{'code':0,'adFormatter':%d,'price':1.5,'property':{'width':%d,'height':%d},"
            + "'htmlAd':{'html':'<a href=x>ad</a>','beaconurl':['$Bimp'],'clickurl':['$Bclick']}}";

    /**
     * Listener callbacks write here, and await() re-reads it after each main-looper idle.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * The shadow of this application records the activities and services the SDK starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The XML gets double quotes and the base url, then JSONObject.quote makes it a string
     * literal, then its double quotes become single. The outer json() call turns them back, so the
     * escaped quotes inside the literal survive. For example, x='1' becomes x="1", is quoted as
     * "x=\"1\"", turns into 'x=\'1\'', and comes back to "x=\"1\"".
     */
    private String vastAd(String xml) {
        return "{'vast':" + JSONObject.quote(xml.replace('\'', '"').replace("$B", base)).replace('"', '\'') + "}";
    }

    /**
     * The view becomes the content of a freshly set-up activity, and the main looper is idled so
     * attach and layout callbacks run. The tests that call this then wait for impression paths.
     */
    private void attach(android.view.View view) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The listener records a load as two entries (the view, then the ecpm extra), an error as one
     * AdError, and a click as "clicked".
     */
    private BannerAdLoaderImpl newBanner() {
        BannerAdLoaderImpl loader = new BannerAdLoaderImpl();
        loader.setAdUnit("strip");
        loader.setBannerListener(new BannerAdLoader.BannerAdListener() {
            public void onBannerLoaded(AdView adView, Map<String, String> extras) { events.add(adView); events.add(extras.get("ecpm")); }
            public void onBannerLoadError(AdError error) { events.add(error); }
            public void onBannerClicked() { events.add("clicked"); }
        });
        return loader;
    }

    /**
     * Counting events before the load makes the wait end on this load's callback even when earlier
     * loads already added entries. errorPathsReachTheBannerListener relies on this to stack five
     * loads.
     */
    private BannerAdLoaderImpl loadBanner() {
        BannerAdLoaderImpl loader = newBanner();
        int before = events.size();
        loader.loadAd();
        await(() -> events.size() > before);
        return loader;
    }

    @Test
    public void bannerLoadsFiresItsImpressionOnAttachAndAClickOpensTheLandingPage() {
        // Formatter 1 at 320x50, the banner case.
        answer(json(String.format(HTML_AD, 1, 320, 50)));
        loadBanner();
        HTMLImageAdView view = (HTMLImageAdView) events.get(0);
        // The price 1.5 from the answer reaches the listener as the string "1.5".
        assertEquals("1.5", events.get(1));
        attach(view);
        awaitHit("/imp");

        // The test reads the view's web view field directly to deliver input to it.
        AdWebView webView = view.mWebView;
        // A touch-up reaches the web view before the navigation below, so that navigation follows
        // a user touch.
        webView.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // Calling the WebViewClient directly stands in for the page following a link. The test
        // expects this to count as the click and to open the landing page.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://landing.example/p");
        assertEquals("clicked", events.get(2));
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("http://landing.example/p", landing.getStringExtra(LandingPageActivity.EXTRA_URL));
        awaitHit("/click");
    }

    @Test
    public void richMediaBannerOpensWhatItsMraidBridgeAsksFor() {
        // Rich media payload under 'richMediaAd', with its own trackers on /rimp and /rclick so
        // they can't be confused with the HTML ones.
        answer(json("{'code':0,'adFormatter':1,'price':1,'property':{'width':320,'height':50},"
                + "'richMediaAd':{'html':'<p>ad</p>','beaconurl':['$Brimp'],'clickurl':['$Brclick']}}"));
        loadBanner();
        RichMediaView view = (RichMediaView) events.get(0);
        attach(view);
        awaitHit("/rimp");
        // This depends on the layout RichMediaView builds: a FrameLayout as its first child,
        // holding the WebView as its first child.
        WebView webView = (WebView) ((FrameLayout) view.getChildAt(0)).getChildAt(0);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mraid://open?url=http%3A%2F%2Flanding.example%2Fr");
        assertEquals("http://landing.example/r", shadowOf(app).getNextStartedActivity().getStringExtra(LandingPageActivity.EXTRA_URL));
        awaitHit("/rclick");
    }

    @Test
    public void errorPathsReachTheBannerListener() {
        // A bare 500 needs a route of its own, because answer() only sets bodies. The five loads
        // that follow each add one error, in order: server error, non-JSON body, code 7, formatter
        // 4 sent to a banner loader, and a response with no payload.
        routes.put("/ad", new MockResponse().setResponseCode(500));
        loadBanner();
        answer("<html>not json</html>");
        loadBanner();
        answer(json("{'code':7,'message':'no fill'}"));
        loadBanner();
        answer(json(String.format(HTML_AD, 4, 320, 50)));
        loadBanner();
        answer(json("{'code':0,'adFormatter':1,'price':1}"));
        loadBanner();
        assertEquals(AdError.ERROR_SERVER, events.get(0));
        assertEquals(AdError.ERROR_PARSE_RESPONSE, events.get(1));
        assertEquals(AdError.ERROR_NO_FILL, events.get(2));
        assertEquals(AdError.ERROR_PARSE_FORMAT_UNCONFORMITY, events.get(3));
        // A response without a payload: the factory's error comes through as an unsupported media type.
        assertEquals(AdError.ERROR_PARSE_NOT_SUPPORT_MEDIATYPE, events.get(4));
        // Parse and render errors (codes above 10) are reported to the ad server, network ones not.
        await(() -> hits.stream().filter("/error"::equals).count() == 3);
    }

    @Test
    public void aBannerDestroyedBeforeItsResponseHandsNoViewToTheApp() {
        answer(json(String.format(HTML_AD, 1, 320, 50)));
        BannerAdLoaderImpl loader = newBanner();
        loader.loadAd();
        // destroy() runs right after loadAd(), before the main looper has handled any response.
        loader.destroy();
        // The response beacon goes out while the response is handled, after the destroy.
        await(() -> hits.stream().anyMatch(path -> path.endsWith("ssp")));
        // Nothing reached the listener, not even an error.
        assertTrue(events.isEmpty());
    }

    @Test
    public void interstitialLoadsAndShowShowsItLandscapeUntilTheLoaderClosesIt() {
        // Formatter 2 at 480x320 for the interstitial case.
        answer(json(String.format(HTML_AD, 2, 480, 320)));
        InterstitialAdLoaderImpl loader = new InterstitialAdLoaderImpl();
        loader.setAdUnit("popup");
        loader.setInterstitialListener(new InterstitialAdLoader.InterstitialAdListener() {
            public void onInterstitialLoaded(Map<String, String> extras) { events.add(extras.get("ecpm")); }
            public void onInterstitialLoadError(AdError error) { events.add(error); }
            public void onInterstitialClicked() { events.add("clicked"); }
            public void onInterstitialClosed() { events.add("closed"); }
        });
        loader.loadAd();
        await(() -> !events.isEmpty());
        assertEquals("1.5", events.get(0));

        // show() starts an activity. Robolectric only records the intent, so the test builds the
        // activity from it below.
        loader.show();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstitialLandscapeActivity.class.getName(), intent.getComponent().getClassName());
        InterstitialLandscapeActivity activity = Robolectric.buildActivity(InterstitialLandscapeActivity.class, intent).setup().get();
        awaitHit("/imp");
        // close() on the loader is expected to finish the activity that show() started.
        loader.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeLoaderHandsOverTheAdAsData() {
        // Formatter 4 with price 2. The ecpm extra arrives as "2.0", so the price reads as a
        // decimal.
        answer(json("{'code':0,'adFormatter':4,'price':2,'nativeAd':{'title':'T','cta':'Go','icon':{'url':'$Bi.png'},"
                + "'clickthrough':'http://landing.example/n'}}"));
        NativeAdLoaderImpl loader = new NativeAdLoaderImpl();
        loader.setAdUnit("embedded");
        loader.setNativeAdListener(new NativeAdLoader.NativeAdListener() {
            public void onNativeAdLoaded(NativeAd ad, Map<String, String> extras) { events.add(ad); events.add(extras.get("ecpm")); }
            public void onNativeAdError(AdError error) { events.add(error); }
        });
        loader.loadAd();
        await(() -> !events.isEmpty());
        NativeAd ad = (NativeAd) events.get(0);
        assertEquals("T", ad.title);
        // The icon url's $B was replaced by the server base before parsing.
        assertEquals(base + "i.png", ad.icon.url);
        assertEquals("2.0", events.get(1));
    }

    @Test
    public void rewardedVideoKnowsItsRewardWhenLoadedAndItsActivityReportsTheClose() {
        // Formatter 16 with reward type coin, amount 5, and the inline VAST embedded as a string.
        answer(json("{'code':0,'adFormatter':16,'price':3,'rewardedVideoAd':{'type':'coin','amount':5,'vastAd':"
                + vastAd(INLINE) + "}}"));
        final RewardedVideoLoaderImpl loader = new RewardedVideoLoaderImpl();
        loader.setAdUnit("reward");
        loader.setUserId("u1");
        loader.setRewardedVideoListener(new RewardedVideoLoader.RewardedVideoListener() {
            // The listener reads the reward from the loader when the load is reported, so the
            // reward must already be set by then.
            public void onRewaredVideoLoaded() { events.add(loader.getType() + "/" + loader.getAmount()); }
            public void onRewaredVideoLoadError(AdError error) { events.add(error); }
            public void onRewardedVideoClose() { events.add("close"); }
            public void onRewardSuccess() { events.add("reward"); }
        });
        loader.loadAd();
        await(() -> !events.isEmpty());
        assertEquals("coin/5", events.get(0));

        loader.showRewardedVideo();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RewardedVideoActivity.class.getName(), intent.getComponent().getClassName());
        // Taking the activity through pause, stop and destroy is expected to produce the close
        // callback.
        Robolectric.buildActivity(RewardedVideoActivity.class, intent).setup().pause().stop().destroy();
        assertEquals("close", events.get(1));
    }

    @Test
    public void rewardedResponseWithoutItsRewardPartStillReportsLoaded() {
        // The answer has no rewardedVideoAd part, yet a load is still reported, with an empty type
        // and an amount of 0 ("/0").
        answer(json("{'code':0,'adFormatter':16,'price':3}"));
        final RewardedVideoLoaderImpl loader = new RewardedVideoLoaderImpl();
        loader.setAdUnit("reward");
        loader.setRewardedVideoListener(new RewardedVideoLoader.RewardedVideoListener() {
            public void onRewaredVideoLoaded() { events.add(loader.getType() + "/" + loader.getAmount()); }
            public void onRewaredVideoLoadError(AdError error) { events.add(error); }
            public void onRewardedVideoClose() { }
            public void onRewardSuccess() { }
        });
        loader.loadAd();
        await(() -> !events.isEmpty());
        assertEquals("/0", events.get(0));
    }

    @Test
    public void videoFollowsItsWrapperPlaysWithTrackingAndShowsTheCompanionOnce() {
        // The wrapper below points its VASTAdTagURI here, so the loader has to fetch a second
        // document.
        routes.put("/inline.xml", new MockResponse().setBody(INLINE.replace('\'', '"').replace("$B", base)));
        String wrapper = "<VAST version='3.0'><Ad><Wrapper><AdSystem>w</AdSystem><VASTAdTagURI>$Binline.xml</VASTAdTagURI>"
                + "<Impression>$Bwimp</Impression></Wrapper></Ad></VAST>";
        // Formatter 8 with autoplay 1, so playback starts on attach with no user action.
        answer(json("{'code':0,'adFormatter':8,'price':4,'property':{'autoplay':1},'vastAd':" + vastAd(wrapper) + "}"));
        // The media info gives the shadow player a 4000 ms clip with a 0 ms preparation delay for
        // the exact mp4 url in INLINE.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "clip.mp4"), new ShadowMediaPlayer.MediaInfo(4000, 0));
        VideoAdLoaderImpl loader = new VideoAdLoaderImpl();
        loader.setAdUnit("video");
        loader.setVideoAdListener(new VideoAdLoader.VideoAdListener() {
            public void onVideoAdLoaded(VideoContainerView view, Map<String, String> extras) { events.add(view); }
            public void onVideoAdError(AdError error) { events.add(error); }
            public void onVideoClicked() { events.add("clicked"); }
        });
        loader.loadAd();
        await(() -> !events.isEmpty());
        VideoContainerView view = (VideoContainerView) events.get(0);

        attach(view);
        // Both the wrapper's impression and the inline ad's impression are expected to fire.
        awaitHit("/wimp");
        awaitHit("/imp");
        awaitHit("/start");
        // Advancing the main looper 5 s passes the 4 s clip's end, so completion and the companion
        // follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        awaitHit("/complete");
        awaitHit("/cview");
        // Exactly one AdWebView child and one /cview hit show that the companion was added and
        // tracked once.
        int webViews = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof AdWebView) webViews++;
        }
        assertEquals(1, webViews);
        assertEquals(1, hits.stream().filter("/cview"::equals).count());
    }
}
