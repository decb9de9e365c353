/*
 * Robolectric tests for the usage-reporting code. A connectivity broadcast makes it send a
 * network-status record to a local MockWebServer, and the test decrypts that record with its own
 * RSA key pair. Other tests check the categories that NetworkUtil reports and the IMSI lookup in
 * PhoneNumberUtil. MockWebServer answers requests in the order the responses were queued, so the
 * three responses go to the first record, the Wi-Fi HEAD and the Wi-Fi record, in that order.
 * Settings is a shared singleton, so it is filled in before the first broadcast, and AppContext is
 * cleared after every test.
 */
package com.daltedex.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.daltedex.smartinput5.func.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Headers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UsageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric makes a new TPApplication for each test, while AppContext keeps the first. */
    @After
    public void forgetTheApplication() {
        // Without this, a later test would reach the previous test's application and the system
        // services of that application.
        AppContext.destroy();
    }

    @Test
    public void aNewNetworkTypeReachesTheServerEncryptedAndTheSameTypeAgainDoesNot() throws Exception {
        MockWebServer server = new MockWebServer();
        // Port 0 lets the OS pick a free port on the loopback address, and server.url then carries
        // that port into Settings.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // 3,600,000 ms is one hour (60 × 60 × 1000), so the server's clock will read an hour ahead
        // of the local one.
        long hourAhead = System.currentTimeMillis() + 3600000;
        server.enqueue(new MockResponse());
        // This second response is the one the Wi-Fi HEAD receives. The header keeps whole seconds
        // only, so the server time it carries can be up to 999 ms below hourAhead.
        server.enqueue(new MockResponse().setHeaders(new Headers.Builder().add("Date", new Date(hourAhead)).build()));
        server.enqueue(new MockResponse());
        // A fresh key pair is made on each run. Only its public half goes to the client, so only
        // this test can read the AES key.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Settings.getInst().setServerAddress(server.url("/usage").toString());
        // The key is written with the URL_SAFE flag, so the client and the decoding below must
        // both use the same alphabet.
        Settings.getInst().setPublicKey(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.URL_SAFE));
        // A connected mobile network with subtype UMTS, which the assertions below expect to be
        // recorded as networkstate=3G.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        TelephonyManager.NETWORK_TYPE_UMTS, true, NetworkInfo.State.CONNECTED));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so nothing reaches the server until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // This returns null if no request came within 10 s, and getBody then fails the test.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        // The body uses two layers: "key" holds an AES key encrypted with RSA/PKCS#1, and "data"
        // holds the gzipped JSON record encrypted with that AES key in ECB mode.
        byte[] aesKey = rsa.doFinal(Base64.decode(body.getString("key"), Base64.URL_SAFE));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        byte[] gzipped = aes.doFinal(Base64.decode(body.getString("data"), Base64.URL_SAFE));
        JSONObject record = new JSONObject(gunzip(gzipped));
        assertEquals("path_network_status", record.getString("path"));
        assertTrue(record.getString("value"), record.getString("value").contains("networkstate=3G"));
        // -1 here, because no clock offset has been calibrated yet; the Wi-Fi step below is what
        // sets one.
        assertTrue(record.getString("value").contains("correcttime=-1"));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The same network type is broadcast a second time, and a null after 1 s shows that no
        // second record was sent.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));

        // Wi-Fi first sets the clock's offset from the server's Date header, then records.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The HEAD must come before the POST, so the offset is stored before the record is built.
        assertEquals("HEAD", server.takeRequest(10, TimeUnit.SECONDS).getMethod());
        assertEquals("POST", server.takeRequest(10, TimeUnit.SECONDS).getMethod());
        long after = System.currentTimeMillis();
        assertEquals(1, Settings.getInst().getHasTimeCalibration("correct"));
        // The server's clock less the local one while the HEAD ran; the header drops the millis.
        long offset = Settings.getInst().getCorrectTime("correcttime");
        // Worked bounds: the server time lies in (hourAhead − 1000, hourAhead], and the local time
        // during the HEAD lies in [before, after]. Their difference therefore lies between
        // hourAhead − 1000 − after and hourAhead − before, which is just under 3,600,000 ms when
        // before and after are close.
        assertTrue(offset + " ms", offset > hourAhead - 1000 - after && offset <= hourAhead - before);
        server.shutdown();
    }

    @Test
    public void gsmIsRecordedAs2GAndNrAsTheNewestCategory() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GSM, true, NetworkInfo.State.CONNECTED));
        // The GSM subtype maps to category 2, UMTS to 3 (the "3G" seen above) and NR to 4.
        assertEquals(2, NetworkUtil.getNetworkState(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, true, NetworkInfo.State.CONNECTED));
        assertEquals(4, NetworkUtil.getNetworkState(app));
    }

    @Test
    public void imsiIsTheSubscriberIdOrNoneWithoutPermission() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // GetTelephoneIMSI returns the subscriber ID taken from the shadow TelephonyManager; once
        // phone-state permission is withdrawn it returns PhoneNumberUtil.NONE.
        shadowOf(tm).setSubscriberId("310260000000000");
        assertEquals("310260000000000", PhoneNumberUtil.GetTelephoneIMSI(app));
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertEquals(PhoneNumberUtil.NONE, PhoneNumberUtil.GetTelephoneIMSI(app));
    }

    /**
     * Inflates the gzip bytes in 1 KB reads until read returns −1 at the end of the stream, then
     * decodes the collected bytes as UTF-8.
     */
    private static String gunzip(byte[] data) throws Exception {
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
