/*
 * Answers every InputConnection call with a constant and keeps no state, so any number of callers
 * can share one instance and may call it in any order. Text reads return null and caps mode is 0.
 * Edit, batch, key, selection and command calls return false. Callers that check results therefore
 * see nothing read and nothing applied.
 */
package com.daltedex.smartinput5.engine.inputconnection;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

/**
 * The connection edits go to while no editor is bound: it holds no text, so reads give nothing
 * and every edit is refused.
 */
public class FakeConnection implements InputConnection {

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags) {
        // This is null, not an empty string, so callers must check for null before using the text.
        return null;
    }

    @Override
    public CharSequence getTextAfterCursor(int n, int flags) {
        return null;
    }

    @Override
    public CharSequence getSelectedText(int flags) {
        return null;
    }

    @Override
    public int getCursorCapsMode(int reqModes) {
        // No caps-mode bit is set, whatever modes were requested.
        return 0;
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        // Null tells the caller that no extracted text exists, so a local mirror cannot be rebuilt
        // from here.
        return null;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Deletion is refused even when both lengths are 0.
        return false;
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return false;
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        return false;
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        return false;
    }

    @Override
    public boolean finishComposingText() {
        return false;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        return false;
    }

    @Override
    public boolean commitCompletion(CompletionInfo text) {
        return false;
    }

    @Override
    public boolean commitCorrection(CorrectionInfo correctionInfo) {
        return false;
    }

    @Override
    public boolean setSelection(int start, int end) {
        return false;
    }

    @Override
    public boolean performEditorAction(int editorAction) {
        return false;
    }

    @Override
    public boolean performContextMenuAction(int id) {
        return false;
    }

    @Override
    public boolean beginBatchEdit() {
        // This returns false, the same as a connection that is no longer valid; endBatchEdit below
        // also returns false, so no batch is ever open.
        return false;
    }

    @Override
    public boolean endBatchEdit() {
        return false;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean clearMetaKeyStates(int states) {
        return false;
    }

    @Override
    public boolean reportFullscreenMode(boolean enabled) {
        return false;
    }

    @Override
    public boolean performPrivateCommand(String action, Bundle data) {
        return false;
    }

    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode) {
        return false;
    }

    @Override
    public Handler getHandler() {
        return null;
    }

    /**
     * There is nothing to release, since the class holds nothing.
     */
    @Override
    public void closeConnection() {
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Rich content is refused like text.
        return false;
    }
}
