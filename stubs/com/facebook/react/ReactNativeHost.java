// Stand-in for React Native (com.facebook.react), the host that runs the store's JS bundle; it needs
// its native libraries and cannot run on the JVM. Only the members the app calls, in plain Java.
package com.facebook.react;

import android.app.Application;

import java.util.List;

/** Holds an app's one ReactInstanceManager, made with the app's packages when first asked for. */
public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    protected abstract List<ReactPackage> getPackages();

    public synchronized boolean hasInstance() {
        return reactInstanceManager != null;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(application, getPackages());
        }
        return reactInstanceManager;
    }
}
