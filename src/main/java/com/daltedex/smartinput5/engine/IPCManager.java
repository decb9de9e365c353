/*
 * Turns messages posted from store screens into keyboard changes on the main thread. sendMessage
 * copies each message onto a main-looper handler, which either applies a setting to Settings and
 * persists it or records a store action.
 */
package com.daltedex.smartinput5.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.usage.UsageRecorder;

/**
 * Messages from the store screens to the keyboard. A setting change (what 3: type, id, value)
 * is applied to the keyboard's settings and persisted; an action (what 4, extra_action_type) is
 * recorded.
 */
public class IPCManager {
    public static final String SETTING_TYPE = "setting_type";
    public static final String SETTING_KEY = "setting_key";
    public static final String SETTING_VALUE = "setting_value";
    public static final String GUIDE_POINT_ID = "guide_point_id";
    private static final int MSG_SETTING_CHANGED = 3;
    private static final int MSG_ACTION = 4;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // A setting change that arrives before Settings is initialized is dropped, because
            // Settings.getInstance would return null.
            if (msg.what == MSG_SETTING_CHANGED && Settings.isInitialized()) {
                applySetting(data.getInt(SETTING_TYPE), data.getInt(SETTING_KEY), data);
            } else if (msg.what == MSG_ACTION) {
                UsageRecorder.getInstance(TPApplication.getAppContext())
                        .record("STORE_ACTION", data.getInt("extra_action_type"), "/COMMERCIAL/STORE/");
            }
        }
    };

    private static void applySetting(int type, int id, Bundle data) {
        Settings settings = Settings.getInstance();
        // Type codes: 1 int, 2 string, 3 boolean, 4 long. For example, type 3, id 5 and value true
        // set boolean setting 5 and then write back all settings.
        switch (type) {
            case 1:
                settings.setIntSetting(id, data.getInt(SETTING_VALUE));
                break;
            case 2:
                settings.setStringSetting(id, data.getString(SETTING_VALUE));
                break;
            case 3:
                settings.setBoolSetting(id, data.getBoolean(SETTING_VALUE));
                break;
            case 4:
                settings.setLongSetting(id, data.getLong(SETTING_VALUE));
                break;
            default:
                // An unknown type changes nothing and skips the write-back.
                return;
        }
        settings.writeBack();
    }

    public void sendMessage(Message msg) throws RemoteException {
        // Message.obtain copies the message, so the caller keeps its own Message while the looper
        // recycles the copy after delivery.
        handler.sendMessage(Message.obtain(msg));
    }
}
