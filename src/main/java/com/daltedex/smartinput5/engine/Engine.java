package com.daltedex.smartinput5.engine;

import android.content.res.Configuration;

import com.daltedex.smartinput5.TouchPalIME;
import com.daltedex.smartinput5.ui.WidgetManager;
import com.daltedex.smartinput5.ui.WindowLayoutManager;

/** The input engine of the running IME service: the parts the service created for its window and editor. */
public class Engine {
    private static Engine sInstance;

    private final TouchPalIME ims;
    private final Editor editor;
    private final WidgetManager widgetManager;
    private final SurfaceManager surfaceManager;
    private final DialogManager dialogManager;

    private Engine(TouchPalIME ims) {
        this.ims = ims;
        editor = new Editor();
        widgetManager = new WidgetManager(ims);
        surfaceManager = new SurfaceManager(ims);
        dialogManager = new DialogManager();
    }

    /** Builds the engine for the service, in place of any earlier one. */
    public static synchronized void initialize(TouchPalIME ims) {
        sInstance = null;
        sInstance = new Engine(ims);
    }

    /** Drops the engine if it is the service's. */
    public static synchronized void destroy(TouchPalIME ims) {
        if (sInstance != null && sInstance.ims == ims) {
            sInstance = null;
        }
    }

    public static boolean isInitialized() {
        return sInstance != null;
    }

    public static Engine getInstance() {
        return sInstance;
    }

    public TouchPalIME getIms() {
        return ims;
    }

    public Editor getEditor() {
        return editor;
    }

    public WidgetManager getWidgetManager() {
        return widgetManager;
    }

    public WindowLayoutManager getWindowLayoutManager() {
        return widgetManager.getWindowLayoutManager();
    }

    public SurfaceManager getSurfaceManager() {
        return surfaceManager;
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    /** Typing comes from a hardware keyboard that is attached and not hidden (the framework's rule, reversed, for showing the soft input). */
    public boolean isHardKeyMode() {
        Configuration config = ims.getResources().getConfiguration();
        return config.keyboard != Configuration.KEYBOARD_NOKEYS
                && config.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_YES;
    }

    /** The language the keyboard types in (see LocaleSettings). */
    public String getCurrentLanguageId() {
        return LocaleSettings.getCurrentLanguage(ims);
    }
}
