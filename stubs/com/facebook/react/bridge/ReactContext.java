// Stand-in for React Native (com.facebook.react), the host that runs the store's JS bundle; it needs
// its native libraries and cannot run on the JVM. Only the members the app calls, in plain Java.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/** The context a bridge's modules live in: the app's context and the current activity. */
public class ReactContext extends ContextWrapper {
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** The listener would hear the host activity's results; no screen here starts one for a result. */
    public void addActivityEventListener(ActivityEventListener listener) {
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public void onHostDestroy() {
        currentActivity = null;
    }

    /** The JS module of that interface; with no JS, calls to it are only logged. */
    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    Log.d("ReactContext", jsInterface.getSimpleName() + "." + method.getName() + Arrays.toString(args));
                    return null;
                });
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
