/*
 * Builds the intent that Back starts: the launch intent of the package whose editor the keyboard
 * last served. It falls back to the home screen when the engine isn't initialized, no editor
 * package is known or the package has no launch activity.
 */
package com.daltedex.smartinput5.ai.ui.webview;

import android.content.Context;
import android.content.Intent;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.touchpal.ai.AiManager;

/** Where Back leads from an AI detail page: the app the user was typing in, else the home screen. */
public class BackIntentFactory {
    private static final BackIntentFactory sInstance = new BackIntentFactory();

    public static BackIntentFactory getInstance() {
        return sInstance;
    }

    public Intent getBackIntent() {
        Context context = AiManager.getContext();
        Intent intent = null;
        if (Engine.isInitialized() && Engine.getInstance().getEditor().getEditorPackageName() != null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(
                    Engine.getInstance().getEditor().getEditorPackageName());
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        }
        // The flag lets the intent be started from a context that is not an activity.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
