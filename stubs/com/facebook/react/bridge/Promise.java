// Stand-in for React Native (com.facebook.react), the host that runs the store's JS bundle; it needs
// its native libraries and cannot run on the JVM. Only the members the app calls, in plain Java.
package com.facebook.react.bridge;

/** The answer to a JS call that waits for one. */
public interface Promise {
    void resolve(Object value);

    void reject(String code);

    void reject(Throwable e);
}
