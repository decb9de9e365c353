package com.daltedex.smartinput5.engine;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/** The editor the IME types into, as its EditorInfo describes it. */
public class Editor {
    private static final int CAP_FLAGS = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;

    private EditorInfo editorInfo;

    /** Called by the service when input starts in an editor. */
    public void setEditorInfo(EditorInfo editorInfo) {
        this.editorInfo = editorInfo;
    }

    public EditorInfo getEditorInfo() {
        return editorInfo;
    }

    /** The editor's kind of field (see convertInputType), 0 without an editor. */
    public int getInputType() {
        return editorInfo != null ? convertInputType(editorInfo.inputType) : 0;
    }

    public String getEditorPackageName() {
        return editorInfo != null ? editorInfo.packageName : null;
    }

    /** The kind of field, class and variation, without the flags. */
    public int convertInputType(int inputType) {
        return inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
    }

    /** The capitalization the field asks for, as TextUtils CAP_MODE flags; none outside text fields. */
    public int convertCapsMode(int inputType) {
        if ((inputType & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_TEXT) {
            return 0;
        }
        return inputType & CAP_FLAGS;
    }
}
