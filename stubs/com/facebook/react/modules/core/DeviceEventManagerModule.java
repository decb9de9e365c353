// Stand-in for React Native (com.facebook.react), the host that runs the store's JS bundle; it needs
// its native libraries and cannot run on the JVM. Only the members the app calls, in plain Java.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    /** The JS module that hands native events to JS listeners. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
