// Stand-in for React Native (com.facebook.react), the host that runs the store's JS bundle; it needs
// its native libraries and cannot run on the JVM. Only the members the app calls, in plain Java.
package com.facebook.react.bridge;

/** A module the bridge hands to JS under its name. */
public interface NativeModule {
    String getName();

    void initialize();

    void onCatalystInstanceDestroy();
}
