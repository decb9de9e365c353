/*
 * Mirrors its own running state into ReactNativeHostManager. Start commands mark it started; a
 * "Stop" command or destruction marks it stopped.
 */
package com.daltedex.rnstore;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Runs while the React Native store is open; extra "StartType" is "Restart" or "Stop". */
public class StoreService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or a missing or unknown StartType, counts as a start.
        String type = intent != null ? intent.getStringExtra("StartType") : null;
        if ("Stop".equals(type)) {
            ReactNativeHostManager.setServiceStarted(false);
            stopSelf();
        } else {
            ReactNativeHostManager.setServiceStarted(true);
        }
        // It is not sticky, so after the process is killed the system does not restart it, and the
        // flag begins as false in the new process.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        ReactNativeHostManager.setServiceStarted(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This is a start-only service, so binding is refused.
        return null;
    }
}
