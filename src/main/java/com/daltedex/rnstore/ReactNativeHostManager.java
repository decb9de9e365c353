package com.daltedex.rnstore;

import android.app.Application;
import android.content.res.Configuration;

import com.daltedex.rnstore.nativemodule.RCTNativeOrders;
import com.daltedex.rnstore.nativemodule.RCTNativeUtils;
import com.daltedex.rnstore.nativemodule.RCTPublicConstants;
import com.daltedex.smartinput5.TPApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The React Native store's host, one per process: the store service's state, the page the store
 * opens at, the device configuration JS last heard of, and the host with the store's native modules.
 */
public class ReactNativeHostManager {
    private static volatile boolean sServiceStarted;
    private static volatile String sStartPageUri;
    private static Configuration sConfiguration;
    private static volatile StoreHost sHost;

    static void setServiceStarted(boolean started) {
        sServiceStarted = started;
    }

    public static boolean isServiceStarted() {
        return sServiceStarted;
    }

    public static void setStartPageUri(String uri) {
        sStartPageUri = uri;
    }

    /** Keeps the configuration; true when it differs from the one kept before. */
    public static synchronized boolean updateConfiguration(Configuration configuration) {
        boolean changed = sConfiguration == null || sConfiguration.diff(configuration) != 0;
        sConfiguration = new Configuration(configuration);
        return changed;
    }

    /** The kept configuration for JS: orientation (0 undefined, 1 portrait, 2 landscape), screen size in dp, locale. */
    public static synchronized WritableMap getDeviceConfiguration() {
        WritableMap map = Arguments.createMap();
        if (sConfiguration != null) {
            map.putInt("orientation", sConfiguration.orientation);
            map.putInt("screenWidthDp", sConfiguration.screenWidthDp);
            map.putInt("screenHeightDp", sConfiguration.screenHeightDp);
            map.putString("locale", sConfiguration.getLocales().get(0).toString());
        }
        return map;
    }

    public static boolean isInitialized() {
        return sHost != null;
    }

    public static synchronized void init(Application application) {
        if (sHost == null) {
            sHost = new StoreHost(application);
        }
    }

    public static void ensureInitialized() {
        init((Application) TPApplication.getAppContext());
    }

    public static StoreHost getHost() {
        return sHost;
    }

    /** Makes the React context and the store's native modules. */
    public static void initReactInstance() {
        sHost.getReactInstanceManager().createReactContextInBackground();
    }

    /** Whether the store's React context is up, so its content can show. */
    public static boolean isContentLoaded() {
        StoreHost host = sHost;
        return host != null && host.hasInstance() && host.getReactInstanceManager().getCurrentReactContext() != null;
    }

    /** The host of the store's JS bundle, with the store's native modules. */
    public static class StoreHost extends ReactNativeHost {
        private final Application application;

        StoreHost(Application application) {
            super(application);
            this.application = application;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.<ReactPackage>singletonList(new ReactPackage() {
                @Override
                public List<NativeModule> createNativeModules(ReactApplicationContext context) {
                    return Arrays.<NativeModule>asList(new RCTNativeUtils(context), new RCTNativeOrders(context),
                            new RCTPublicConstants(context));
                }
            });
        }

        /** The store shows the bundle that was waiting: it is now the working one. */
        public void onStoreOpened() {
            LocalBundleStateProcessor.deploy(application);
        }
    }
}
