package com.daltedex.smartinput5.ui;

import android.content.res.Resources;
import android.view.inputmethod.EditorInfo;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.inputconnection.AdvancedInputConnection;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.schema.KeySchema;

/**
 * The enter key: sends a newline, which the IME turns into the editor's action when it has one.
 * It shows the action's label (Go, Next, Search, Send, Done) in place of its icon.
 */
public class EnterKey extends BaseKey {
    /** The label of the editor's action, or null to show the icon. */
    protected String mainTitleAction;

    public EnterKey(Resources res, Keyboard keyboard, int x, int y, KeySchema schema) {
        this(res, keyboard, x, y, schema, null, null);
    }

    public EnterKey(Resources res, Keyboard keyboard, int x, int y, KeySchema schema, KeyStyle style,
                    KeyAttributes attrs) {
        super(res, keyboard, x, y, schema, style, attrs);
    }

    @Override
    protected void updateKeyInfo() {
        super.updateKeyInfo();
        setupKeyTitle();
    }

    /** The label of the current editor's action, null when it has none to show. */
    protected String getKeyTitle(int shiftState) {
        EditorInfo info = Engine.isInitialized() ? Engine.getInstance().getEditor().getEditorInfo() : null;
        if (info == null) {
            return null;
        }
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (action < EditorInfo.IME_ACTION_GO || action > EditorInfo.IME_ACTION_DONE) {
            return null;
        }
        return Engine.getInstance().getIms().getTextForImeAction(action).toString();
    }

    /** The action title shows unless the editor asks for no enter action. */
    protected boolean canShowActionTitle(int imeOptions) {
        return (imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0;
    }

    public void setupKeyTitle() {
        EditorInfo info = Engine.isInitialized() ? Engine.getInstance().getEditor().getEditorInfo() : null;
        mainTitleAction = info != null && canShowActionTitle(info.imeOptions) ? getKeyTitle(0) : null;
        setupKeyInfo(true);
    }

    /** Shows the action title (when it changed) or, without one, the icon. */
    protected void setupKeyInfo(boolean mainTitleChange) {
        if (mainTitleAction == null) {
            mSoftKeyInfo.mainTitle = null;
            mSoftKeyInfo.printTitle = icon == null ? 1 : 0;
        } else if (mainTitleChange) {
            mSoftKeyInfo.mainTitle = mainTitleAction;
            mSoftKeyInfo.printTitle = 1;
        }
        if (mKeyboard.keyboardView != null) {
            mKeyboard.keyboardView.invalidateKey(this);
        }
    }

    @Override
    protected void onEdit(AdvancedInputConnection ic) {
        if (ic != null) {
            ic.sendKeyChar('\n');
        }
    }
}
