/*
 * Delivers a named event and its payload to JS listeners through the device event emitter. The
 * event is dropped silently when the host, its instance or the current React context is missing.
 */
package com.daltedex.rnstore;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/** Sends native events to the store's JS, once its React context is up. */
public class ReactEventEmitter {
    public static void emit(String event, WritableMap payload) {
        ReactNativeHostManager.StoreHost host = ReactNativeHostManager.getHost();
        // The host is read once into a local, so the null check and the later use see the same
        // object.
        ReactContext context = host != null && host.hasInstance()
                ? host.getReactInstanceManager().getCurrentReactContext() : null;
        if (context != null) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, payload);
        }
    }
}
