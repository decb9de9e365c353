/*
 * Sends usage messages to MessengerService through a Messenger on its binder and checks what ends
 * up in the "usage" preferences. A stay duration is recorded only once a detail start time exists,
 * and the back and close messages each store "true".
 */
package com.daltedex.smartinput5.ai.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.daltedex.touchpal.ai.AiPreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessengerServiceTest {
    @Test
    public void detailPageUsageIsRecordedByMessage() throws Exception {
        SharedPreferences usage = RuntimeEnvironment.getApplication().getSharedPreferences("usage", Context.MODE_PRIVATE);
        // onBind is called with null, and the Messenger wraps the binder it returns. The sent
        // messages wait on the main looper, which is why the test idles it before each check.
        Messenger messenger = new Messenger(Robolectric.buildService(MessengerService.class).create().get().onBind(null));

        messenger.send(Message.obtain(null, MessengerService.USAGE_STAY_DURATION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no start time, no duration", usage.contains("/AI/new_detail_stay_duration"));

        // The start time is set five seconds in the past, so the recorded duration must be at
        // least 5000 ms.
        AiPreferenceStore.getInstance().putLong("detail_start_time", System.currentTimeMillis() - 5000);
        messenger.send(Message.obtain(null, MessengerService.USAGE_STAY_DURATION));
        messenger.send(Message.obtain(null, MessengerService.USAGE_ONBACK_CLK));
        messenger.send(Message.obtain(null, MessengerService.USAGE_FINISH));
        shadowOf(Looper.getMainLooper()).idle();
        // Every non-digit is stripped before parsing, so only the digits of the stored string are
        // read as the number.
        long duration = Long.parseLong(usage.getString("/AI/new_detail_stay_duration", "")
                .replaceAll("\\D", ""));
        assertTrue(duration >= 5000);
        assertEquals("true", usage.getString("/AI/new_detail_back_click", null));
        assertEquals("true", usage.getString("/AI/new_detail_close_click", null));
    }
}
