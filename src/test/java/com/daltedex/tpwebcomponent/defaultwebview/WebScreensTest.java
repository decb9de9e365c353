/*
 * Launches three web screens with Robolectric and checks them through ShadowWebView: which URL
 * each loads, the default screen's token handling, the detail screen's two-step load and Back
 * behaviour, and the ad screen's handling of non-web links, errors and Back. Each test builds an
 * intent carrying the page URL and a request-token flag. The default screen takes its token from
 * NetworkStatus, so the first test sets it before setup and the second sets it afterwards to watch
 * the reloads. Before each test the messenger service's own binder is registered, so screens that
 * bind to it get a live service.
 */
package com.daltedex.tpwebcomponent.defaultwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.daltedex.smartinput5.ai.ui.webview.DetailWebViewADActivity;
import com.daltedex.smartinput5.ai.ui.webview.DetailWebViewActivity;
import com.daltedex.smartinput5.ai.ui.webview.MessengerService;
import com.daltedex.smartinput5.net.NetworkStatus;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /**
     * The page already has a query, so the token is expected to be joined with & rather than ?.
     */
    private static final String PAGE = "http://127.0.0.1/page?x=1";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Binding MessengerService hands out its own binder, as on a device. */
    @Before
    public void serveUsageMessenger() {
        // Robolectric returns this binder for any bindService to the component; the service is
        // built and created once per test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MessengerService.class),
                Robolectric.buildService(MessengerService.class).create().get().onBind(null));
    }

    private Intent intent(Class<?> activity, boolean requestToken) {
        return new Intent(app, activity).putExtra(DefaultWebviewActivity.EXTRA_STRING_URL, PAGE)
                .putExtra(DefaultWebviewActivity.EXTRA_BOOL_REQUEST_TOKEN, requestToken);
    }

    @Test
    public void webPageLoadsWithTheAccountToken() {
        // Set before setup, so the first load already carries the token.
        NetworkStatus.getInstance().setAuthToken("T1");
        DefaultWebviewActivity activity = Robolectric.buildActivity(DefaultWebviewActivity.class,
                intent(DefaultWebviewActivity.class, true)).setup().get();
        ShadowWebView web = shadowOf(activity.getWebview());
        assertEquals(PAGE + "&auth_token=T1", web.getLastLoadedUrl());
        // The token must also be set as a cookie for the page, and both JavaScript interfaces must
        // be registered.
        assertTrue(CookieManager.getInstance().getCookie(PAGE).contains("auth_token=T1"));
        assertNotNull(web.getJavascriptInterface("presentationWebview"));
        assertNotNull(web.getJavascriptInterface("deviceInfo"));

        activity.onBackPressed();
        // With no history in the web view, Back must finish the activity.
        assertTrue("no history: Back closes the page", activity.isFinishing());
    }

    @Test
    public void webPageWithoutTokenAsksForOneAndReloadsWithIt() {
        DefaultWebviewActivity activity = Robolectric.buildActivity(DefaultWebviewActivity.class,
                intent(DefaultWebviewActivity.class, true)).setup().get();
        // No token is set in this test, so setup is expected to broadcast a request for one and
        // load the bare URL.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.daltedex.tpwebcomponent.action.NEED_TOKEN", broadcast.getAction());
        assertEquals(PAGE, shadowOf(activity.getWebview()).getLastLoadedUrl());

        NetworkStatus.getInstance().setAuthToken("T2");
        // Each new token must reload the page with it, not only the first.
        assertEquals(PAGE + "&auth_token=T2", shadowOf(activity.getWebview()).getLastLoadedUrl());
        NetworkStatus.getInstance().setAuthToken("T3");
        assertEquals(PAGE + "&auth_token=T3", shadowOf(activity.getWebview()).getLastLoadedUrl());
    }

    @Test
    public void detailPageLoadsBlankThenTheTargetUnderItsBar() {
        ActivityController<DetailWebViewActivity> controller = Robolectric.buildActivity(
                DetailWebViewActivity.class, intent(DetailWebViewActivity.class, false)).setup();
        DetailWebViewActivity activity = controller.get();
        WebView web = activity.getWebview();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) web.getLayoutParams();
        // The web view must sit below the action bar.
        assertEquals(R.id.ll_action_bar, params.getRules()[RelativeLayout.BELOW]);

        controller.newIntent(new Intent(app, DetailWebViewActivity.class)
                .putExtra(DefaultWebviewActivity.EXTRA_STRING_URL, "http://127.0.0.1/other"));
        // A new intent first loads about:blank; the target URL follows only when progress reaches
        // 100.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals("http://127.0.0.1/other", shadowOf(web).getLastLoadedUrl());

        activity.onBackPressed();
        // Idles the looper so work posted by Back runs before the checks: a usage flag stored as
        // the string "true" and the home screen started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true", app.getSharedPreferences("usage", 0).getString("/AI/new_detail_back_click", null));
        assertEquals(Intent.CATEGORY_HOME, shadowOf(app).getNextStartedActivity().getCategories().iterator().next());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adPageHandsMailAndOtherSchemesOnAndGoesBackToItsIntent() {
        Intent back = new Intent(Intent.ACTION_VIEW);
        // EXTRA_INTENT_DATA carries the intent the screen is expected to start on Back.
        DetailWebViewADActivity activity = Robolectric.buildActivity(DetailWebViewADActivity.class,
                intent(DetailWebViewADActivity.class, false).putExtra(DetailWebViewADActivity.EXTRA_INTENT_DATA, back))
                .setup().get();
        WebView web = activity.findViewById(R.id.wv_ad);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("about:blank", shadow.getLastLoadedUrl());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(PAGE, shadow.getLastLoadedUrl());

        // A mailto link must be handled in the app: true is returned and an ACTION_SEND is started
        // with the subject taken from the link's query.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "mailto:a@b.example?subject=Hi"));
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x"));
        // Other schemes are passed on as an intent whose data keeps the scheme.
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());

        shadow.getWebViewClient().onReceivedError(web, -2, "offline", PAGE);
        // A load error must hide the web view.
        assertEquals(android.view.View.GONE, web.getVisibility());

        activity.onBackPressed();
        // Back must start the intent from EXTRA_INTENT_DATA and finish the activity.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
