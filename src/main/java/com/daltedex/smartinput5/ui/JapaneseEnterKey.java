/*
 * Makes an enter key follow the state of Japanese input. When the engine's pending input mode is 1
 * and pending candidates exist, the key shows the plain title "enter" and no editor action label.
 * Otherwise it uses the inherited title and the editor's action text. onCandidateUpdated records
 * the new state and posts a message to a handler instead of redrawing in the callback.
 * setupKeyTitle reads the editor's imeOptions to choose mainTitleAction, and setupKeyInfo turns
 * that choice into the title, print flag, icon visibility and a redraw of this key.
 */
package com.daltedex.smartinput5.ui;

import android.content.res.Resources;
import android.os.Handler;
import android.view.inputmethod.EditorInfo;

import com.daltedex.smartinput5.TouchPalIME;
import com.daltedex.smartinput5.engine.CandidateManager;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.schema.KeySchema;

public class JapaneseEnterKey extends EnterKey implements CandidateManager.ICandidateListener {
    /**
     * The message code sent to the title handler; any pending copy is removed before a new one is
     * sent, so several flips in a row leave at most one queued update.
     */
    private static final int MSG_UPDATE_MAINTITLE = 0;
    /**
     * True while the key is in the sentence-mode state; the fresh value is compared against it so
     * work happens only when the state flips.
     */
    private boolean         mSentenceShiftEnterKey;

    public static final String TAG      = "JapaneseEnterKey";

    /**
     * Built with a reference to this key; the messages from onCandidateUpdated are queued through
     * it, so the title work runs later rather than inside the candidate callback.
     */
    private Handler         mHandler    = new EnterKeyTitleHandler(this);

    JapaneseEnterKey(Resources res, Keyboard keyboard, int codesArrayId, int keyIndex,
                     KeySchema ks) {
        super(res, keyboard, codesArrayId, keyIndex, ks);
    }

    JapaneseEnterKey(Resources res, Keyboard keyboard, int codesArrayId, int keyIndex,
                     KeySchema ks, KeyStyle ksd, KeyAttributes ga) {
        super(res, keyboard, codesArrayId, keyIndex, ks, ksd, ga);
    }

    @Override
    public void onCandidateUpdated(boolean pendingAvailable,
                                   CandidateManager.ICandidateProvider pendingInput,
                                   boolean suggestionAvailable,
                                   CandidateManager.ICandidateProvider suggestionInput,
                                   boolean composingAvailable,
                                   CandidateManager.ICandidateProvider composingInput,
                                   boolean alertInsertSymbol) {
        // Both conditions are needed: mode 1 with no pending candidates gives false, and so do
        // candidates in another mode. Example: mode 1 with pendingAvailable true gives true; if
        // the field was false, one message is queued and the field becomes true.
        boolean isSentenceShiftEnterKey = is_pending_sentence_mode() && pendingAvailable;
        if (mSentenceShiftEnterKey != isSentenceShiftEnterKey) {
            mHandler.removeMessages(MSG_UPDATE_MAINTITLE);
            mHandler.sendEmptyMessage(MSG_UPDATE_MAINTITLE);
            // The field is updated in the same call, and the message is only queued, so whatever
            // runs for it sees the new value.
            mSentenceShiftEnterKey = isSentenceShiftEnterKey;
        }
    }

    @Override
    protected String getKeyTitle(int shiftState) {
        // In the sentence state the fixed text replaces whatever title the parent would give for
        // the shift state.
        if (mSentenceShiftEnterKey) {
            return "enter";
        } else {
            return super.getKeyTitle(shiftState);
        }
    }

    /**
     * Setup the key title, hook the CJK enter key
     */
    @Override
    public void setupKeyTitle() {
        final TouchPalIME ims = Engine.getInstance().getIms();
        final EditorInfo editorInfo = Engine.getInstance().getEditor().getEditorInfo();
        // With no editor info, mainTitleAction keeps its previous value and setupKeyInfo below
        // still runs with it.
        if (editorInfo != null) {
            // Keeps only the no-enter-action flag and the action bits, so unrelated flags don't
            // stop the switch from matching. Example: IME_ACTION_SEARCH plus
            // IME_FLAG_NO_EXTRACT_UI masks down to IME_ACTION_SEARCH, while a value with
            // IME_FLAG_NO_ENTER_ACTION set matches no case and goes to default.
            int imeOptions = editorInfo.imeOptions
                             & (EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_MASK_ACTION);
            // The sentence state suppresses any action label even when the editor asks for one.
            if (!canShowActionTitle(imeOptions)
                || mSentenceShiftEnterKey) {
                mainTitleAction = null;
            } else {
                // Only five actions get a label; IME_NULL, IME_ACTION_NONE, IME_ACTION_PREVIOUS
                // and any value still carrying IME_FLAG_NO_ENTER_ACTION fall to default.
                switch (imeOptions) {
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_DONE:
                        mainTitleAction = ims.getTextForImeAction(imeOptions).toString();
                        break;
                    case EditorInfo.IME_NULL:
                    default:
                        mainTitleAction = null;
                        break;
                }
            }
        }

        // Passes true so a non-null action label is applied even when only its text changed.
        setupKeyInfo(true);
    }

    @Override
    protected void setupKeyInfo(boolean mainTitleChange) {
        // A null action clears the text title and shows the icon again; this branch runs whatever
        // mainTitleChange is.
        if (mainTitleAction == null) {
            mSoftKeyInfo.mainTitle = null;
            mSoftKeyInfo.printTitle = 0;
            if (icon != null) {
            	icon.setVisible(true, false);
            }
            // The redraw is skipped when the keyboard has no view.
            if (mKeyboard.keyboardView != null) {
                mKeyboard.keyboardView.invalidateKey(this);
            }
        } else if (mainTitleChange) {
            mSoftKeyInfo.mainTitle = mainTitleAction;
            mSoftKeyInfo.printTitle = 1;
            if (icon != null) {
            	icon.setVisible(false, false);
            }
            if (mKeyboard.keyboardView != null) {
                mKeyboard.keyboardView.invalidateKey(this);
            }
        }
    }

    /**
     * Mode 1 is the value treated as sentence mode; the space key uses the same comparison.
     */
    private boolean is_pending_sentence_mode() {
        return Engine.getInstance().getCurrentPendingInputMode() == 1;
    }
}
