/*
 * Receives usage codes from the detail web activities over a Messenger and turns each into an
 * analytics event. The time on screen is computed here, from a start time stored in preferences.
 */
package com.daltedex.smartinput5.ai.ui.webview;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;

import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.daltedex.touchpal.ai.analyze.UsageAnalytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MessengerService extends Service {
    public static final int USAGE_STAY_DURATION = 291;
    public static final int USAGE_ONBACK_CLK = 292;
    public static final int USAGE_FINISH = 293;
    /**
     * The handler has no Looper given, so it runs on the thread that creates the service, which
     * for a Service is the main thread.
     */
    Messenger mMessenger = new Messenger(new IncomingHandler());

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    static class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case USAGE_STAY_DURATION:
                    // -1 marks a missing start time.
                    long start = AiPreferenceStore.getInstance().getLong("detail_start_time", -1L);
                    long end = System.currentTimeMillis();
                    // Records only when a start time exists and the clock has not moved backwards;
                    // for example, start 1000 and end 4500 record 3500.
                    if (start >= 0 && end - start >= 0) {
                        Map<String, Serializable> params = new HashMap<>();
                        params.put("long_value", end - start);
                        UsageAnalytics.recordEventValues("new_detail_stay_duration", params);
                    }
                    break;
                case USAGE_ONBACK_CLK:
                    UsageAnalytics.recordEvent("new_detail_back_click");
                    break;
                case USAGE_FINISH:
                    UsageAnalytics.recordEvent("new_detail_close_click");
                    break;

            }

        }
    }
}
