/*
 * Owns the usage recorder's shared client and single worker thread; initialize must run before
 * record, Settings.getInst or isDebugMode, since they read these static fields or sAssist. Records
 * and time calibration share the one executor, so they run one at a time in the order submitted.
 */
package com.daltedex.usage;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Records usage events and posts each, encrypted, to the usage server named in {@link Settings}:
 * the record is gzipped and AES-encrypted with a fresh key, and that key is RSA-encrypted with the
 * server's public key.
 */
public class UsageRecorder {
    public static UsageAssist sAssist;
    private static OkHttpClient sClient;
    private static ExecutorService sExecutor;
    private static TimeCalibration sCalibration;

    public static synchronized void initialize(UsageAssist assist) {
        sClient = new OkHttpClient();
        sExecutor = Executors.newSingleThreadExecutor();
        sCalibration = new TimeCalibration(sClient, sExecutor);
        sAssist = assist;
    }

    public static boolean isInitialized() {
        return sAssist != null;
    }

    public static boolean isDebugMode() {
        return (sAssist.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static TimeCalibration getCalibration() {
        return sCalibration;
    }

    /**
     * Returns at once; the sending, and any failure, happen on the worker thread.
     */
    public static void record(final String type, final String path, final String value) {
        sExecutor.execute(new Runnable() {
            public void run() {
                send(type, path, value);
            }
        });
    }

    private static void send(String type, String path, String value) {
        Settings settings = Settings.getInst();
        try {
            JSONObject record = new JSONObject().put("type", type).put("path", path).put("value", value);
            // A fresh key for each record travels only in its RSA-encrypted form, beside the
            // AES-encrypted record JSON.
            byte[] key = EncodeUtil.generateKey();
            JSONObject body = new JSONObject()
                    .put("key", EncodeUtil.encryptRSA(key, settings.getPublicKey()))
                    .put("data", EncodeUtil.encryptAES(record.toString(), key));
            Request request = new Request.Builder().url(settings.getServerAddress())
                    .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
            // The response is only closed, never read, so the server's status is ignored; any
            // exception, including a missing key or address, is logged with the type and path and
            // the record is dropped.
            sClient.newCall(request).execute().close();
        } catch (Exception e) {
            Log.w("Usage", "record not sent: " + type + " " + path, e);
        }
    }
}
