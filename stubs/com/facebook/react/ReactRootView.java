// Stand-in for React Native (com.facebook.react), the host that runs the store's JS bundle; it needs
// its native libraries and cannot run on the JVM. Only the members the app calls, in plain Java.
// The root view would show the JS app's views; here it stays empty.
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName) {
        manager.createReactContextInBackground();
    }

    public void unmountReactApplication() {
    }
}
