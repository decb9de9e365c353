// Stand-in for React Native (com.facebook.react), the host that runs the store's JS bundle; it needs
// its native libraries and cannot run on the JVM. Only the members the app calls, in plain Java.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/** Makes the native modules an app hands to the bridge. */
public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
