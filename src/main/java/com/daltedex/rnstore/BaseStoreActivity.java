/*
 * The screen starts with a splash window background and an init layout. It swaps in a React root
 * view once the subclass calls initReactRootView. Back presses and teardown go to the shared store
 * host only after that swap; before it they use the plain activity behaviour.
 */
package com.daltedex.rnstore;

import android.app.Activity;
import android.os.Bundle;

import com.emoji.keyboard.touchpal.oppo.R;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * A screen that shows a React Native app of the store's host. It shows the splash first; the
 * subclass starts the root view (initReactRootView) once the host is ready.
 */
public abstract class BaseStoreActivity extends Activity implements DefaultHardwareBackBtnHandler {
    private ReactRootView rootView;

    protected abstract String getMainComponentName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash drawable becomes the window background, so it shows behind the init layout.
        getWindow().setBackgroundDrawableResource(R.drawable.rnstore_splash);
        setContentView(R.layout.store_init_layout);
    }

    protected ReactNativeHost getReactNativeHost() {
        return ReactNativeHostManager.getHost();
    }

    /**
     * Call this only once the host exists, because getReactNativeHost() is used here without a
     * null check. The root view then replaces the init layout as the content.
     */
    protected void initReactRootView() {
        rootView = new ReactRootView(this);
        rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), getMainComponentName());
        setContentView(rootView);
    }

    /**
     * This is true only after initReactRootView has run and the host holds a React instance.
     */
    private boolean hasInstance() {
        return rootView != null && getReactNativeHost() != null && getReactNativeHost().hasInstance();
    }

    @Override
    public void onBackPressed() {
        if (hasInstance()) {
            // JS gets the back press first. If JS does not handle it, JS calls
            // invokeDefaultOnBackPressed.
            getReactNativeHost().getReactInstanceManager().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // This calls super directly, because calling this class's onBackPressed would hand the
        // press back to JS again.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hasInstance()) {
            // The root view is unmounted before the instance manager is told that its host is
            // gone.
            rootView.unmountReactApplication();
            getReactNativeHost().getReactInstanceManager().onHostDestroy();
        }
    }
}
