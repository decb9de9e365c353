/*
 * Takes a snapshot of the focused editor's package, enter action and input type from the engine.
 * When the engine is not initialized or has no EditorInfo, ctpn stays null and both ints stay 0.
 */
package com.daltedex.touchpal.ai.model;

import android.view.inputmethod.EditorInfo;

import com.daltedex.smartinput5.engine.Engine;

/** The editor being typed in: its app's package (ctpn), its enter action and input type. */
public class EditTextInfo {
    private String ctpn;
    private int actionType;
    private int inputType;

    public static EditTextInfo createCurrent() {
        EditTextInfo info = new EditTextInfo();
        EditorInfo ei = Engine.isInitialized() ? Engine.getInstance().getEditor().getEditorInfo() : null;
        if (ei != null) {
            info.ctpn = ei.packageName;
            // The mask keeps only the action bits, so IME_ACTION_SEARCH (3) combined with
            // IME_FLAG_NO_EXTRACT_UI still yields 3.
            info.actionType = ei.imeOptions & EditorInfo.IME_MASK_ACTION;
            info.inputType = ei.inputType;
        }
        return info;
    }

    public String getCtpn() {
        return ctpn;
    }

    public int getActionType() {
        return actionType;
    }

    public int getInputType() {
        return inputType;
    }
}
