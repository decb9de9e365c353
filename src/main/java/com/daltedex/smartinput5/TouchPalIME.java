package com.daltedex.smartinput5;

import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.engine.cursor.CursorAction;
import com.daltedex.smartinput5.engine.inputconnection.AdvancedInputConnection;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.touchpal.ai.AiManager;

/**
 * The input method service. It creates the Engine (editor, widgets, window layout) and the
 * AdvancedInputConnection that edits go through; its input view is the window layout.
 */
public class TouchPalIME extends InputMethodService {
    private AdvancedInputConnection mAdvancedInputConnection;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.initialize(this, false);
        Engine.initialize(this);
        mAdvancedInputConnection = new AdvancedInputConnection(this);
    }

    @Override
    public View onCreateInputView() {
        return Engine.getInstance().getWindowLayoutManager().attachWindowLayout();
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        Engine.getInstance().getEditor().setEditorInfo(attribute);
        mAdvancedInputConnection.updateEditorInfo(attribute);
        AiManager.getInstance().dispatch(7, null, 0, null);
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        AiManager.getInstance().dispatch(11, null, 0, null);
    }

    /**
     * The editor's text or cursor changed: the input connection's snapshot is stale, and the AI
     * components (emoji prediction) look at the text.
     */
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        mAdvancedInputConnection.consumeMoveAction(CursorAction.RESET);
        AiManager.getInstance().onTextChanged(candidatesStart, candidatesEnd);
    }

    /** Full-screen extract is the user's choice (setting 611, the collapse item's toggle). */
    @Override
    public boolean onEvaluateFullscreenMode() {
        return Settings.getInstance().getBoolSetting(611);
    }

    /** The framework's extract text view is shown in the window layout's extract edit area. */
    @Override
    public void setExtractView(View view) {
        super.setExtractView(view);
        Engine.getInstance().getWindowLayoutManager().setExtractEditView(view);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        Engine.getInstance().getEditor().setEditorInfo(info);
        mAdvancedInputConnection.updateEditorInfo(info);
        Engine.getInstance().getWidgetManager().getKeyboardLayoutController().refreshLayout();
        Engine.getInstance().getWidgetManager().getKeyboardView().refresh();
        AppContext.getInstance().getPermissionManager().onInputStarted();
    }

    @Override
    public void onComputeInsets(Insets outInsets) {
        Engine.getInstance().getWindowLayoutManager().onComputeInsets2(outInsets);
    }

    @Override
    public void onDestroy() {
        mAdvancedInputConnection.onDestroy();
        Engine.destroy(this);
        super.onDestroy();
    }

    public AdvancedInputConnection getAdvancedInputConnection() {
        return mAdvancedInputConnection;
    }

    /** Sends a character to the editor as the framework does for a typed key. */
    public void doSendKeyChar(char charCode) {
        sendKeyChar(charCode);
    }
}
