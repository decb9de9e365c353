/*
 * Each test gets its own MockWebServer on a free loopback port. startServer initialises the SDK
 * and points its config at that server. routes maps exact request paths to canned responses, and
 * any other path gets an empty 204. hits lists every path requested, in arrival order. The SDK
 * writes to both from its own threads, so they are concurrent collections. await() and awaitHit()
 * poll the main looper, and the tests use them to wait for those asynchronous results.
 */
package com.garsalix.sdk.mobileads;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garsalix.sdk.mobileads.utils.ConfigUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A local ad server on 127.0.0.1 that the SDK's config points at; it records every path hit. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected final MockWebServer server = new MockWebServer();
    /**
     * Keyed by the full request path. Entries stay for the whole test, so answer() replaces only
     * /ad.
     */
    protected final Map<String, MockResponse> routes = new ConcurrentHashMap<>();
    /**
     * Filled from the server's threads and read by the test thread in await().
     */
    protected final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * Server root url, including the trailing slash, so "$Bimp" becomes base + "imp", which is
     * requested as /imp.
     */
    protected String base;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The path is recorded before the lookup, so requests with no route are counted
                // too.
                hits.add(request.getPath());
                MockResponse response = routes.get(request.getPath());
                return response != null ? response : new MockResponse().setResponseCode(204);
            }
        });
        // Port 0 lets the system choose a free port for every test.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        base = server.url("/").toString();
        GarsaLixSDK.init(RuntimeEnvironment.getApplication(), "app-1");
        ConfigUrls.setServerUrl(base);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Single quotes become double quotes and $B the server's base url. */
    protected String json(String text) {
        return text.replace('\'', '"').replace("$B", base);
    }

    protected void answer(String body) {
        // Only the body is set, with the default 200 status.
        routes.put("/ad", new MockResponse().setBody(body));
    }

    /** Runs the main looper until the condition holds; the server and the SDK answer on their own threads. */
    protected static void await(BooleanSupplier condition) {
        // A 30 s deadline, in nanoseconds.
        long deadline = System.nanoTime() + 30_000_000_000L;
        while (System.nanoTime() < deadline) {
            // Idling here runs, on the test thread, the callbacks the SDK posted to the main
            // looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep leaves time for the server and SDK threads between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected void awaitHit(String path) {
        // The match is exact on getPath(), which includes any query string, so "/imp" doesn't
        // match "/imp?x=1".
        await(() -> hits.contains(path));
    }
}
