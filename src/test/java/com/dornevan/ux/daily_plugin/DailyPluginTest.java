/*
 * Robolectric tests for the store's hot-goods request and for how DailyPluginHelper picks the
 * daily plugin. One static MockWebServer serves every test in the class, because HttpHelper keeps
 * the first address it is given. Its dispatcher answers paths under /store/hot with the current
 * hotCode and hotAnswer, and every other path with a 4×4 PNG so that image downloads succeed.
 * Before each test the server URL is written into the "configuration" preferences and an auth
 * token is set. Callbacks arrive on the main looper, so fetch and the polling loops alternate
 * between idling that looper and short sleeps.
 */
package com.dornevan.ux.daily_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.net.NetworkStatus;
import com.dornevan.ux.daily_plugin.daily.DailyPlugin;
import com.dornevan.ux.daily_plugin.daily.DailyPluginHelper;
import com.dornevan.ux.daily_plugin.http.GetStoreResp;
import com.dornevan.ux.daily_plugin.http.HttpHelper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyPluginTest {
    /** One store server for the class: HttpHelper keeps the first address it is given. */
    private static MockWebServer server;
    /**
     * These fields are volatile because the dispatcher reads them on the server's thread while the
     * test thread writes them.
     */
    private static volatile String hotAnswer;
    private static volatile int hotCode;

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtLocalServer() throws Exception {
        // The server is started once and kept across tests; later @Before calls only reset the
        // code and rewrite the address.
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if (request.getPath().startsWith("/store/hot")) {
                        return new MockResponse().setResponseCode(hotCode).setBody(hotAnswer);
                    }
                    // Any path outside /store/hot is treated as an image request, so the plugin
                    // image URLs that goods builds get a valid PNG back.
                    Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    image.compress(Bitmap.CompressFormat.PNG, 100, png);
                    return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
                }
            });
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        }
        // Restores the success code, which hotGoodsFailuresReachTheCallback sets to 500.
        hotCode = 200;
        // commit writes synchronously, so the address is already stored when the request reads it;
        // the failure test removes it again.
        app.getSharedPreferences("configuration", Context.MODE_PRIVATE).edit()
                .putString(TPApplication.STORE_SERVER_KEY, server.url("/").toString()).commit();
        NetworkStatus.getInstance().setAuthToken("tok");
    }

    /**
     * Builds a success body. For example, goods("1","2") gives
     * {"error_code":0,"goods":[{"product_id":1,"image_url":"<server>/img/1"},{"product_id":2,...}]},
     * with the IDs written unquoted as numbers and the image URLs pointing back at the dispatcher.
     */
    private static String goods(String... ids) {
        StringBuilder sb = new StringBuilder("{\"error_code\":0,\"goods\":[");
        for (int i = 0; i < ids.length; i++) {
            sb.append(i > 0 ? "," : "").append("{\"product_id\":").append(ids[i])
                    .append(",\"image_url\":\"").append(server.url("/img/" + ids[i])).append("\"}");
        }
        return sb.append("]}").toString();
    }

    /** The callback's outcome: the response, or the failure as "msg/http/code". */
    private static Object fetch() throws Exception {
        // Whichever callback fires first completes the future; any later complete call has no
        // effect.
        CompletableFuture<Object> result = new CompletableFuture<>();
        HttpHelper.getHotGoods("skin", 0, 100, new HttpHelper.GetStoreCallback() {
            @Override
            public void onResponse(GetStoreResp resp) {
                result.complete(resp);
            }

            @Override
            public void onFailure(String msg, int httpCode, int rspCode) {
                result.complete(msg + "/" + httpCode + "/" + rspCode);
            }
        });
        // Up to 1000 rounds of at least 25 ms each, so about 25 s before giving up. If no callback
        // has arrived by then, getNow returns "no answer" and the assertion shows that text.
        for (int i = 0; i < 1000 && !result.isDone(); i++) {
            settle();
        }
        return result.getNow("no answer");
    }

    /** Callbacks come on the main thread (this one): lets them run, then waits a little. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(25);
    }

    @Test
    public void hotGoodsRequestCarriesTokenAndQueries() throws Exception {
        hotAnswer = goods("7");
        // getRequestCount counts every request ever received, so the loop ends only when
        // takeRequest finds the queue empty within 10 ms.
        while (server.getRequestCount() > 0 && server.takeRequest(10, TimeUnit.MILLISECONDS) != null) {
            // drop requests of earlier tests
        }
        GetStoreResp resp = (GetStoreResp) fetch();
        assertEquals("7", resp.goods.get(0).getId());
        // Images that earlier tests' plugins asked for may still arrive: skip them.
        RecordedRequest request;
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (!request.getPath().startsWith("/store/hot"));
        assertEquals("auth_token=tok", request.getHeader("Cookie"));
        assertEquals("skin", request.getRequestUrl().queryParameter("trade_name"));
        assertEquals("100", request.getRequestUrl().queryParameter("count"));
        assertNotNull(request.getRequestUrl().queryParameter("locale"));
    }

    @Test
    public void hotGoodsFailuresReachTheCallback() throws Exception {
        hotCode = 500;
        hotAnswer = "";
        // Worked cases: HTTP 500 gives "Server Error/500/0"; HTTP 200 with error_code 4001 gives
        // "OK/200/4001"; with no store address stored, "NOT_INIT/0/0".
        assertEquals("Server Error/500/0", fetch());
        hotCode = 200;
        hotAnswer = "{\"error_code\":4001}";
        assertEquals("OK/200/4001", fetch());

        app.getSharedPreferences("configuration", Context.MODE_PRIVATE).edit()
                .remove(TPApplication.STORE_SERVER_KEY).commit();
        assertEquals("NOT_INIT/0/0", fetch());
    }

    @Test
    public void dailyPluginIsTheFirstSkinNotShownLately() throws Exception {
        hotAnswer = goods("1", "2", "3");
        DailyPluginHelper helper = new DailyPluginHelper();
        // The first call finds nothing cached, starts a fetch and returns null, so the loop below
        // polls while the looper runs.
        assertNull("first call fetches", helper.getDailyPlugin());
        DailyPlugin plugin = null;
        for (int i = 0; i < 1200 && plugin == null; i++) {
            settle();
            plugin = helper.getDailyPlugin();
        }
        assertNotNull(plugin);
        assertEquals("1", plugin.getId());

        // After "1" is recorded as shown, polling yields "2", the next good in server order.
        helper.recordShown("1");
        DailyPlugin next = null;
        for (int i = 0; i < 1200 && next == null; i++) {
            settle();
            next = helper.getDailyPlugin();
        }
        assertEquals("2", next.getId());
        String shown = app.getSharedPreferences("tps_daily_plugin", Context.MODE_PRIVATE)
                .getString("ff_shown_plugin_ids", "");
        // The shown IDs are kept as one string in the "tps_daily_plugin" preferences, and it ends
        // with "###1".
        assertTrue(shown.endsWith("###1"));

        DailyPluginHelper later = new DailyPluginHelper();
        // A fresh helper, with the server now offering only "9". The answer "2" therefore comes
        // from the goods cached earlier, with the shown "1" skipped.
        hotAnswer = goods("9");
        DailyPlugin fromCache = null;
        for (int i = 0; i < 1200 && fromCache == null; i++) {
            fromCache = later.getDailyPlugin();
            settle();
        }
        assertEquals("cached goods within a day, shown one skipped", "2", fromCache.getId());
    }
}
