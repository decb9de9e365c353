package com.dornevan.ux.daily_plugin;

import android.content.Context;
import android.text.TextUtils;

/**
 * The daily plugin's link to its host app: the app's context and the store server the plugin
 * fetches from. It works once the host has given both and the server has an address.
 */
public class DailyPluginAgency {
    private static final DailyPluginAgency sInstance = new DailyPluginAgency();

    private Context context;
    private Server server;

    public static DailyPluginAgency instance() {
        return sInstance;
    }

    public void init(Context context, Server server) {
        this.context = context.getApplicationContext();
        this.server = server;
    }

    public boolean initialized() {
        return context != null && server != null && !TextUtils.isEmpty(server.getServerAddress());
    }

    public Context getContext() {
        return context;
    }

    public Server getServer() {
        return server;
    }

    /** The store server: its address (a setting of the host) and the account's token. */
    public interface Server {
        String getServerAddress();

        String getAuthToken();
    }
}
