// Stand-in for React Native (com.facebook.react), the host that runs the store's JS bundle; it needs
// its native libraries and cannot run on the JVM. Only the members the app calls, in plain Java.
// No JS runs: the context and the native modules are made, JS calls them only through Java callers.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final List<NativeModule> modules = new ArrayList<>();
    private volatile ReactApplicationContext currentContext;
    private DefaultHardwareBackBtnHandler backBtnHandler;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    /** Makes the context and its modules (on the caller's thread here). */
    public synchronized void createReactContextInBackground() {
        if (currentContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        for (NativeModule module : modules) {
            module.initialize();
        }
        currentContext = context;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return currentContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        backBtnHandler = handler;
        if (currentContext != null) {
            currentContext.onHostResume(activity);
        }
    }

    public void onHostDestroy() {
        backBtnHandler = null;
        if (currentContext != null) {
            currentContext.onHostDestroy();
        }
    }

    /** JS would see Back first; with no JS, the default handling runs. */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    public synchronized void destroy() {
        for (NativeModule module : modules) {
            module.onCatalystInstanceDestroy();
        }
        modules.clear();
        currentContext = null;
    }
}
