// Stand-in for React Native (com.facebook.react), the host that runs the store's JS bundle; it needs
// its native libraries and cannot run on the JVM. Only the members the app calls, in plain Java.
package com.facebook.react.bridge;

import android.content.Intent;

/** Hears the host activity's results and new intents. */
public interface ActivityEventListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
