/*
 * Estimates how far the local clock is from the usage server's, on the shared executor, and stores
 * the offset and a calibrated flag in Settings.
 */
package com.daltedex.usage;

import android.util.Log;

import java.util.Date;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sets the offset of the local clock from the usage server's, read from its Date header. */
public class TimeCalibration {
    private static final String CORRECT = "correct";
    private static final String TIME_DIFFERENT = "correcttime";
    private final OkHttpClient client;
    private final Executor executor;

    TimeCalibration(OkHttpClient client, Executor executor) {
        this.client = client;
        this.executor = executor;
    }

    public void setTimeCalibration() {
        executor.execute(new Runnable() {
            public void run() {
                Settings settings = Settings.getInst();
                long sent = System.currentTimeMillis();
                // A HEAD request is enough because only the Date header is read; the try block
                // closes the response.
                try (Response response = client.newCall(
                        new Request.Builder().url(settings.getServerAddress()).head().build()).execute()) {
                    Date serverTime = response.headers().getDate("Date");
                    if (serverTime != null) {
                        // The midpoint of send and receive stands for the moment the server
                        // stamped its Date: sent 1000, answer at 1200 gives 1100, and a server
                        // time of 5000 stores 3900.
                        long local = (sent + System.currentTimeMillis()) / 2;
                        settings.setCorrectTime(TIME_DIFFERENT, serverTime.getTime() - local);
                        settings.setHasTimeCalibration(CORRECT, 1);
                    }
                } catch (Exception e) {
                    Log.w("Usage", "time calibration failed", e);
                }
            }
        });
    }
}
