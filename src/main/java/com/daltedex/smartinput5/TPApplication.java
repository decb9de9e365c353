/*
 * Sets up the app's shared services when the process's Application is created. It keeps the
 * application context in a static field, then initializes AppContext, CommonUtils and the usage
 * recorder. It registers the daily plugin with a server callback that reads the store address and
 * the auth token each time it is asked.
 */
package com.daltedex.smartinput5;

import android.app.Application;
import android.content.Context;

import com.daltedex.smartinput5.configuration.ConfigurationManager;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.CommonUtils;
import com.daltedex.smartinput5.net.NetworkStatus;
import com.daltedex.usage.UsageAssist;
import com.daltedex.usage.UsageRecorder;
import com.dornevan.ux.daily_plugin.DailyPluginAgency;

/** The app's Application: holds the app context and sets up {@link AppContext}. */
public class TPApplication extends Application {
    /** Configuration key of the store server's address (the daily plugin fetches from it). */
    public static final String STORE_SERVER_KEY = "store_server_address";
    /**
     * Null until onCreate runs, so getAppContext returns null before then.
     */
    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        AppContext.initialize(this, true);
        CommonUtils.initAppContext(this);
        UsageRecorder.initialize(new UsageAssist(this));
        DailyPluginAgency.instance().init(this, new DailyPluginAgency.Server() {
            @Override
            public String getServerAddress() {
                // Read on every call, so a newly received configuration applies without
                // registering again; a missing key yields null.
                Object address = ConfigurationManager.getInstance(sAppContext).getValue(STORE_SERVER_KEY);
                return address != null ? address.toString() : null;
            }

            @Override
            public String getAuthToken() {
                return NetworkStatus.getInstance().getAuthToken();
            }
        });
    }
}
