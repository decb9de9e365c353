package com.daltedex.smartinput5.engine;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;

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
    private final CandidateManager candidateManager = new CandidateManager();
    private final FilterManager filterManager = new FilterManager();
    private int pendingInputMode;

    private Engine(TouchPalIME ims) {
        this.ims = ims;
        editor = new Editor();
        widgetManager = new WidgetManager(ims);
        surfaceManager = new SurfaceManager(ims);
        dialogManager = new DialogManager();
        candidateManager.addListener(widgetManager.getCandidateWidget());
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

    /** The language the keyboard types in: the one picked (string setting 10), else the configured one (see LocaleSettings). */
    public String getCurrentLanguageId() {
        String picked = Settings.getInstance().getStringSetting(10);
        return picked != null ? picked : LocaleSettings.getCurrentLanguage(ims);
    }

    public CandidateManager getCandidateManager() {
        return candidateManager;
    }

    public FilterManager getFilterManager() {
        return filterManager;
    }

    public int getFilterSize() {
        return filterManager.getFilterSize();
    }

    /** How pending input is converted: 1 is sentence mode (Japanese). */
    public int getCurrentPendingInputMode() {
        return pendingInputMode;
    }

    public void setCurrentPendingInputMode(int mode) {
        pendingInputMode = mode;
    }

    /** The click of a pressed key. */
    public void feedback() {
        ((AudioManager) ims.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
    }
}
