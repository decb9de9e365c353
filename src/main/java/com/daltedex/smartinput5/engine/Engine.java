package com.daltedex.smartinput5.engine;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.view.inputmethod.EditorInfo;

import com.daltedex.smartinput5.TouchPalIME;
import com.daltedex.smartinput5.ui.WidgetManager;
import com.daltedex.smartinput5.ui.WindowLayoutManager;

import java.util.ArrayList;
import java.util.List;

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
    private final List<String> pendingOperations = new ArrayList<>();
    private final ClipboardHelper clipboardManager = new ClipboardHelper();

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

    public ClipboardHelper getClipboardManager() {
        return clipboardManager;
    }

    /** Queues an operation of the input engine ("commit_input", "clear_candidate"); processEvent runs the queue. */
    public void fireLuaCallOperation(String operation) {
        pendingOperations.add(operation);
    }

    /** Runs the queued operations: commit_input ends the composing text, clear_candidate empties the candidates. */
    public void processEvent() {
        List<String> operations = new ArrayList<>(pendingOperations);
        pendingOperations.clear();
        for (String operation : operations) {
            if ("commit_input".equals(operation)) {
                ims.getAdvancedInputConnection().finishComposingText();
            } else if ("clear_candidate".equals(operation)) {
                candidateManager.updateCandidates(false, null, false, null, false, null, false);
            }
        }
    }

    /** Starts input in an editor again, as the framework does. */
    public void onStartInput(EditorInfo editorInfo, boolean restarting) {
        ims.onStartInput(editorInfo, restarting);
    }

    /** Puts text on the system clipboard. */
    public static class ClipboardHelper {
        public void setText(Context context, String text) {
            android.content.ClipboardManager cm =
                    (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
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
