/*
 * Sits between the input method service and the current editor's InputConnection, sending each
 * edit to it and keeping a cached snapshot of the editor's text for reads. Write calls are packed
 * into Messages that UpdateHandler either runs at once on the calling thread or queues on a
 * background HandlerThread, depending on the engine's work state and on whether the editor belongs
 * to this app. After every write, onCursorModified drives a ConnectionState machine; when that
 * machine asks for it, a snapshot refresh is run or queued after the write. Reads first decide
 * through useRealConnection whether the snapshot must be refreshed synchronously, then trim the
 * cached text. The mirror in mExtractedData is updated alongside the real calls so cached text
 * follows local edits.
 */
package com.daltedex.smartinput5.engine.inputconnection;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputConnection;

import com.daltedex.smartinput5.TouchPalIME;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.cursor.ConnectionState;
import com.daltedex.smartinput5.engine.cursor.CursorAction;
import com.daltedex.smartinput5.engine.cursor.CursorMoveResult;
import com.daltedex.smartinput5.engine.extractedtext.ExtractedAction;
import com.daltedex.smartinput5.engine.extractedtext.ExtractedStateProcessor;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.tool.perf.PerfActionType;
import com.daltedex.tool.perf.PerfRecorder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class AdvancedInputConnection {
    private final String TAG = "AdvancedInputConnection";

    /**
     * Message codes for the write and refresh requests; doHandleMessage switches on them, so every
     * code must stay distinct. Arguments travel in the Bundle under the KEY_ names, or in
     * arg1/arg2 for integer pairs.
     */
    private static final int MSG_SEND_KEY_CHAR = 8;
    private static final String KEY_CHAR_CODE = "charCode";
    private static final int MSG_DELETE_SURROUNDING_TEXT = 10;
    private static final String KEY_BEFORE_LENGTH = "beforeLength";
    private static final String KEY_AFTER_LENGTH = "afterLength";
    private static final int MSG_CLEAR_META_KEY_STATES = 11;
    private static final String KEY_STATES = "states";
    private static final String KEY_TEXT="text";
    private static final String KEY_NEW_CURSOR_POSITION="newCursorPosition";
    private static final String KEY_KEY_EVENT_CODE = "keyEventCode";
    private static final String KEY_EVENT = "event";

    private static final int MSG_ASYNC_COMMIT_TEXT = 2;
    private static final int MSG_SET_COMPOSING_TEXT = 3;
    private static final int MSG_BEGIN_BATCH_EDIT = 12;
    private static final int MSG_END_BATCH_EDIT = 13;
    private static final int MSG_UPDATE_EXTRACTED_TEXT = 7;
    private static final int MSG_SEND_DOWN_UP_KEY_EVENTS = 9;
    private static final int MSG_FINISH_COMPOSING_TEXT = 14;
    private static final int MSG_PERFORM_CONTEXT_MENU_ACTION = 15;
    private static final int MSG_SET_COMPOSING_REGION = 16;
    private static final int MSG_SET_SELECTION = 17;
    private static final int MSG_SEND_KEY_EVENT = 18;

        private TouchPalIME mService;
    /**
     * Bundle key holding a ConnectionState ordinal; only messages built by getUpdateMessage carry
     * it, and doHandleMessage applies that state once the message has run.
     */
    private static final String STATE_INDEX = "state_index";

    private enum SyncLock {
        UPDATE_INPUT_CONNECTION_INFO
    }

    private boolean mIsUpdating = false;
    private boolean mIsBatching = false;
    /**
     * Starts true, so until updateEditorInfo sees another app's package, every write runs
     * synchronously and every read refreshes the snapshot.
     */
    private boolean mInternalEditView = true;
    int mInputType;

    private InputConnection mInternalInputConnection;

    /**
     * Background thread whose looper serves mSendHandler; queued writes for another app's editor
     * run here in posting order.
     */
    private final HandlerThread mSendHandlerThread;
    private final UpdateHandler mSendHandler;

    /**
     * Upper bound in milliseconds handed to the TimeConsumingProcessor for each snapshot fetch;
     * reset to MAX_WAIT_TIME_MILLIS on every editor update.
     */
    private int mMaxWaitTime = 256;
    /**
     * Placeholder snapshot, installed whenever a refresh is asked to skip the real fetch.
     */
    final InputConnectionInfo mFakeInfo = new InputConnectionInfo(null, 0,null);
    /**
     * Snapshot that the read methods serve text, caps mode and extracted text from; replaced only
     * through updateInputConnectionInfo.
     */
    InputConnectionInfo mInputConnectionInfo = mFakeInfo;
    /**
     * Local mirror of the editor's text, edited by doCommitText, doDeleteSurroundingText,
     * doSetComposingText and doSendKeyChar and reset on skipped refreshes.
     */
    ExtractedTextData mExtractedData = new ExtractedTextData();
    private FakeConnection mFakeConnection;
    private static final int MAX_WAIT_TIME_MILLIS = 256;


    /**
     * HandlerThread.getLooper blocks until the started thread has prepared its looper, so the
     * handler is bound to a live queue before the constructor returns.
     */
    public AdvancedInputConnection(TouchPalIME service) {
        mService = service;
        mFakeConnection = new FakeConnection();

        // Initialize Handler
        mSendHandlerThread = new HandlerThread("AsyncSendHandler");
        mSendHandlerThread.start();
        mSendHandler = new UpdateHandler(mSendHandlerThread.getLooper());
    }

    /**
     * With no EditorInfo the editor is treated as internal with input type 0, so dispatch stays
     * synchronous.
     */
    public void updateEditorInfo(EditorInfo attribute) {
        updateMaxWaitTime();
        if (attribute!= null) {
            mInputType = attribute.inputType;
            mInternalEditView = isInternalEditView(attribute.packageName);
        } else {
            mInternalEditView = true;
            mInputType = 0;
        }
    }

    public int getInputType() {
        return mInputType;
    }

    private void updateMaxWaitTime() {
        mMaxWaitTime = MAX_WAIT_TIME_MILLIS;
    }

    /**
     * An editor counts as internal when its package matches the service's own package; with no
     * service it is assumed internal.
     */
    private boolean isInternalEditView(String packageName) {
        if (mService != null) {
            return TextUtils.equals(packageName, mService.getPackageName());
        }

        return true;
    }

    /**
     * Sends the refresh through the same routing as writes, so when writes are queued the refresh
     * is queued behind them and reads the editor after they land.
     */
    private void updateConnection(boolean skipRealGet, ConnectionState state) {
        dispatchMessage(mSendHandler, MSG_UPDATE_EXTRACTED_TEXT, skipRealGet
                , state);
    }

    private void dispatchMessage(Handler sendHandler, int msgType, boolean skipRealGet, ConnectionState state) {
        dispatchMessage(sendHandler, getUpdateMessage(msgType, skipRealGet,
                state));
    }

    private void dispatchMessage(Handler sendHandler, int msgType) {
        Message m = Message.obtain();
        m.what = msgType;
        dispatchMessage(sendHandler, m);
    }

    /**
     * Routing rule: while the engine's work-state widget reports working, or the editor is this
     * app's own, the message is handled at once on the caller's thread; only another app's editor,
     * outside that state, gets its message queued to the background thread. Direct handleMessage
     * calls bypass the queue counter in UpdateHandler.
     */
    private void dispatchMessage(Handler sendHandler, Message msg) {
        if (Engine.isInitialized() && Engine.getInstance().getWidgetManager().getWorkStateWidget().isWorking()) {
            sendHandler.handleMessage(msg);
        } else if (!mInternalEditView) {
            sendHandler.sendMessage(msg);
        } else {
            sendHandler.handleMessage(msg);
        }
    }

    /**
     * arg1 carries the skip flag as 1 or 0 for skipRealGet(Message), and the target state travels
     * as its ordinal, e.g. a state with ordinal 2 is restored as ConnectionState.values()[2].
     */
    private Message getUpdateMessage(int msgType, boolean skipRealGet,
                                     ConnectionState state) {
        Message m = Message.obtain();
        m.what = msgType;
        m.arg1 = skipRealGet ? 1 : 0;
        Bundle bundle = new Bundle();
        bundle.putInt(STATE_INDEX, state.ordinal());
        m.setData(bundle);
        return m;
    }

    /**
     * A synchronous refresh is needed when the editor is internal, when queued writes have not yet
     * run (the snapshot may predate them), or when the state machine is anywhere but READY.
     */
    private boolean useRealConnection() {
        return mInternalEditView || mSendHandler.getMessageSize() > 0 || getCurrentState() != ConnectionState.READY;
    }

    public void consumeMoveAction(CursorAction action) {
        consumeMoveAction(action, false);
    }

    public void consumeMoveAction(CursorAction action, boolean skipRealGet) {
        consumeMoveAction(action, skipRealGet, true);
    }

    /**
     * The current state decides, through handleAction, whether a refresh is needed. Async
     * refreshes carry the new state inside the message, so the state changes only after the fetch
     * runs; the synchronous path fetches first and then sets the state. With no refresh needed the
     * state simply advances.
     */
    public void consumeMoveAction(CursorAction action, boolean skipRealGet, boolean async) {
        CursorMoveResult result = handleAction(action, getCurrentState());
        if (result.needUpdate()) {
            if (async) {
                updateConnection(skipRealGet, result.getState());
            } else {
                updateInputConnectionInfo(getConnection(), skipRealGet, false);
                setCurrentState(result.getState());
            }
        } else {
            setCurrentState(result.getState());
        }
    }

    public CharSequence getTextBeforeCursor(int length) {
        PerfRecorder.getInstance().begin(PerfActionType.IC_TEXT);

        CharSequence ret = doGetTextBeforeCursor(length);

        PerfRecorder.getInstance().end(PerfActionType.IC_TEXT);

        return ret;
    }

    /**
     * Keeps the last length characters of the cached text; e.g. a cached "hello world" (11 chars)
     * with length 5 gives subSequence(6, 11), "world". Text no longer than length is returned
     * whole.
     */
    private CharSequence doGetTextBeforeCursor(int length) {
        if (useRealConnection()) {
            consumeMoveAction(CursorAction.PREPARE, false, false);
        }

        CharSequence result = mInputConnectionInfo.getTextBeforeCursor();
        if (result != null) {
            int lengthBeforeCursor = result.length();
            if (lengthBeforeCursor > length) {
                result = result.subSequence(lengthBeforeCursor - length, lengthBeforeCursor);
            }
        }

        return result;
    }

    public CharSequence getTextAfterCursor(int length) {
        PerfRecorder.getInstance().begin(PerfActionType.IC_TEXT);

        CharSequence ret = doGetTextAfterCursor(length);

        PerfRecorder.getInstance().end(PerfActionType.IC_TEXT);

        return ret;
    }

    /**
     * Keeps the first length characters; e.g. cached "abcdef" with length 3 gives "abc", and
     * shorter text is returned whole.
     */
    private CharSequence doGetTextAfterCursor(int length) {
        if (useRealConnection()) {
            consumeMoveAction(CursorAction.PREPARE, false, false);
        }

        CharSequence result = mInputConnectionInfo.getTextAfterCursor();
        if (result != null && result.length() > length) {
            result = result.subSequence(0, length);
        }

        return result;
    }

    /**
     * Synchronized on this object, the same monitor as doEndBatchEdit and the state accessors, so
     * a handler-thread state change cannot interleave with this read.
     */
    public synchronized int getCursorCapsMode() {
        PerfRecorder.getInstance().begin(PerfActionType.IC_TEXT);

        if (useRealConnection()) {
            consumeMoveAction(CursorAction.PREPARE, false, false);
        }

        int result;
        result = mInputConnectionInfo.getCapsMode();

        PerfRecorder.getInstance().end(PerfActionType.IC_TEXT);

        return result;

    }

    /**
     * Writes share one pattern: pack the arguments, route the message, then call onCursorModified.
     * The order matters, since any refresh the state machine posts must follow the write in the
     * queue to see its effect.
     */
    public boolean commitText(CharSequence text, int newCursorPosition) {
        PerfRecorder.getInstance().begin(PerfActionType.IC_OTHERS);

        Message m = Message.obtain();
        m.what = MSG_ASYNC_COMMIT_TEXT;

        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEY_TEXT, text);
        bundle.putInt(KEY_NEW_CURSOR_POSITION, newCursorPosition);

        m.setData(bundle);
        dispatchMessage(mSendHandler, m);

        onCursorModified();

        PerfRecorder.getInstance().end(PerfActionType.IC_OTHERS);

        // Always true; on the queued path the editor's answer is not known yet, and on the direct
        // path doCommitText's result is dropped.
        return true;
    }
    /**
     * The mirror is edited even when the real call throws or returns false, so it reflects what
     * was asked rather than what the editor confirmed.
     */
    private boolean doCommitText(CharSequence text, int newCursorPosition) {
        boolean ret = false;
        try {
            ret = getConnection().commitText(text, newCursorPosition);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        mExtractedData.commitText(text, newCursorPosition);
        return ret;
    }

    /**
     * Lengths go in the Bundle and reach doDeleteSurroundingText unchanged; the return value is
     * always true for the same reason as commitText.
     */
    public boolean deleteSurroundingText(int before, int after){
        Message m = Message.obtain();
        m.what = MSG_DELETE_SURROUNDING_TEXT;

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BEFORE_LENGTH, before);
        bundle.putInt(KEY_AFTER_LENGTH, after);
        m.setData(bundle);

        dispatchMessage(mSendHandler, m);
        onCursorModified();

        return true;
    }

    private void doDeleteSurroundingText(int before, int after) {
        try {
            getConnection().deleteSurroundingText(before, after);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        mExtractedData.deleteSurroundingText(before, after);
    }

    /**
     * Carries no arguments, so it uses the bare-code dispatch overload.
     */
    public boolean finishComposingText() {
        PerfRecorder.getInstance().begin(PerfActionType.IC_OTHERS);

        dispatchMessage(mSendHandler, MSG_FINISH_COMPOSING_TEXT);
        onCursorModified();

        PerfRecorder.getInstance().end(PerfActionType.IC_OTHERS);

        return true;
    }

    /**
     * Only the real connection is told; the mirror is not changed here.
     */
    private void doFinishComposingText() {
        try {
            getConnection().finishComposingText();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        PerfRecorder.getInstance().begin(PerfActionType.IC_OTHERS);

        Message m = Message.obtain();
        m.what = MSG_SET_COMPOSING_TEXT;

        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEY_TEXT, text);
        bundle.putInt(KEY_NEW_CURSOR_POSITION, newCursorPosition);
        m.setData(bundle);

        dispatchMessage(mSendHandler, m);
        onCursorModified();

        PerfRecorder.getInstance().end(PerfActionType.IC_OTHERS);

        return true;
    }

    private boolean doSetComposingText(CharSequence text, int newCursorPosition) {
        boolean ret = false;
        try {
            ret = getConnection().setComposingText(text, newCursorPosition);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        mExtractedData.setComposingText(text, newCursorPosition);
        return ret;
    }

    public void sendKeyChar(char charCode) {
        PerfRecorder.getInstance().begin(PerfActionType.IC_OTHERS);

        Message m = Message.obtain();
        m.what = MSG_SEND_KEY_CHAR;

        Bundle bundle = new Bundle();
        bundle.putChar(KEY_CHAR_CODE, charCode);
        m.setData(bundle);

        dispatchMessage(mSendHandler, m);
        onCursorModified();

        PerfRecorder.getInstance().end(PerfActionType.IC_OTHERS);
    }

    /**
     * Goes through the service rather than the connection, and with no service neither the key nor
     * the mirror update happens.
     */
    private void doSendKeyChar(char charCode) {
        if (mService != null) {
            try {
                mService.doSendKeyChar(charCode);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            mExtractedData.sendKeyChar(charCode);
        }
    }

    public void sendDownUpKeyEvents(int event) {
        PerfRecorder.getInstance().begin(PerfActionType.IC_OTHERS);

        Message m = Message.obtain();
        m.what = MSG_SEND_DOWN_UP_KEY_EVENTS;

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_KEY_EVENT_CODE, event);
        m.setData(bundle);

        dispatchMessage(mSendHandler, m);
        onCursorModified();

        PerfRecorder.getInstance().end(PerfActionType.IC_OTHERS);
    }

    /**
     * Uses the service's down/up helper; nothing is recorded in the mirror for these events.
     */
    private void doSendDownUpKeyEvents(int event) {
        if (mService != null) {
            mService.sendDownUpKeyEvents(event);
        }
    }

    public boolean clearMetaKeyStates(int states) {
        PerfRecorder.getInstance().begin(PerfActionType.IC_OTHERS);

        Message m = Message.obtain();
        m.what = MSG_CLEAR_META_KEY_STATES;

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATES, states);
        m.setData(bundle);

        dispatchMessage(mSendHandler, m);
        onCursorModified();

        PerfRecorder.getInstance().end(PerfActionType.IC_OTHERS);

        return true;
    }

    private void doClearMetaKeyStates(int states) {
        try {
            getConnection().clearMetaKeyStates(states);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * The flag is set before routing, on the calling thread, while the real beginBatchEdit may
     * still be waiting in the queue.
     */
    public boolean beginBatchEdit() {
        PerfRecorder.getInstance().begin(PerfActionType.IC_OTHERS);

        mIsBatching = true;
        dispatchMessage(mSendHandler, MSG_BEGIN_BATCH_EDIT);
        onCursorModified();

        PerfRecorder.getInstance().end(PerfActionType.IC_OTHERS);

        return true;
    }

    private void doBeginBatchEdit() {
        try {
            getConnection().beginBatchEdit();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public boolean endBatchEdit() {
        PerfRecorder.getInstance().begin(PerfActionType.IC_OTHERS);

        mIsBatching = false;
        dispatchMessage(mSendHandler, MSG_END_BATCH_EDIT);
        onCursorModified();

        PerfRecorder.getInstance().end(PerfActionType.IC_OTHERS);

        return true;
    }

    /**
     * Shares the instance monitor with getCursorCapsMode and the state accessors, so on the
     * handler thread it waits while any of them holds the lock.
     */
    private synchronized void doEndBatchEdit() {
        try {
            getConnection().endBatchEdit();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * The menu id rides in arg1 with no Bundle, and this call skips the perf recorder used by most
     * other writes.
     */
    public boolean performContextMenuAction(int id) {
        Message m = Message.obtain();
        m.what = MSG_PERFORM_CONTEXT_MENU_ACTION;
        m.arg1 = id;

        dispatchMessage(mSendHandler, m);
        onCursorModified();

        return true;
    }

    private void doPerformContextMenuAction(int id) {
        try {
            getConnection().performContextMenuAction(id);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Start and end travel in arg1 and arg2.
     */
    public boolean setSelection(int start, int end) {
        PerfRecorder.getInstance().begin(PerfActionType.IC_OTHERS);

        Message m = Message.obtain();
        m.what = MSG_SET_SELECTION;
        m.arg1 = start;
        m.arg2 = end;

        dispatchMessage(mSendHandler, m);
        onCursorModified();

        PerfRecorder.getInstance().end(PerfActionType.IC_OTHERS);

        return true;
    }

    private void doSetSelection(int start, int end) {
        try {
            getConnection().setSelection(start, end);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * The KeyEvent travels as a Parcelable in the Bundle and is read back with getParcelable.
     */
    public boolean sendKeyEvent(KeyEvent event) {
        PerfRecorder.getInstance().begin(PerfActionType.IC_OTHERS);

        Message m = Message.obtain();
        m.what = MSG_SEND_KEY_EVENT;

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_EVENT, event);
        m.setData(bundle);

        dispatchMessage(mSendHandler, m);
        onCursorModified();

        PerfRecorder.getInstance().end(PerfActionType.IC_OTHERS);

        return true;
    }

    private void doSendKeyEvent(KeyEvent event) {
        try {
            getConnection().sendKeyEvent(event);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public ExtractedText getExtractedText() {
        return getExtractedText(false);
    }

    /**
     * skipRealGet is passed to the PREPARE refresh; when true the snapshot is reset to the
     * placeholder instead of being fetched.
     */
    public ExtractedText getExtractedText(boolean skipRealGet) {
        PerfRecorder.getInstance().begin(PerfActionType.IC_TEXT);

        ExtractedText ret = doGetExtractedText(skipRealGet);

        PerfRecorder.getInstance().end(PerfActionType.IC_TEXT);

        return ret;
    }

    private ExtractedText doGetExtractedText(boolean skipRealGet) {
        if (useRealConnection()) {
            consumeMoveAction(CursorAction.PREPARE,
                    skipRealGet, false);
        }

        return mInputConnectionInfo.getExtractedText();
    }

    /**
     * Same arg1/arg2 packing as setSelection, handled by doSetComposingRegion.
     */
    public boolean setComposingRegion(int start, int end) {
        PerfRecorder.getInstance().begin(PerfActionType.IC_OTHERS);

        Message m = Message.obtain();
        m.what = MSG_SET_COMPOSING_REGION;
        m.arg1 = start;
        m.arg2 = end;

        dispatchMessage(mSendHandler, m);
        onCursorModified();

        PerfRecorder.getInstance().end(PerfActionType.IC_OTHERS);

        return true;
    }

    private void doSetComposingRegion(int start, int end) {
        try {
            getConnection().setComposingRegion(start, end);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Each write feeds CONSUME to the state machine with the default asynchronous refresh and a
     * real fetch.
     */
    private void onCursorModified() {
        consumeMoveAction(CursorAction.CONSUME);
    }


    /**
     * Runs requests either directly through handleMessage or from its looper, and counts posts not
     * yet consumed so useRealConnection can tell when the snapshot may be stale.
     */
    private class UpdateHandler extends Handler {
         /**
          * Incremented only for posts from the main thread and decremented only after dispatch off
          * it, so a positive value means queued work is still pending.
          */
         private long mQueueSize = 0;

        public UpdateHandler(Looper looper) {
            super(looper);
        }

        /**
         * Reached through sendMessageAtTime, which every sendMessage variant of Handler funnels
         * into.
         */
        public synchronized void beforeSendMessage() {
            if (isMainThread()) {
                mQueueSize++;
            }
        }

        /**
         * Called after each looper dispatch; the looper runs on the background thread, so the
         * decrement applies there.
         */
        public synchronized void onMessageConsumed() {
            if (!isMainThread()) {
                mQueueSize--;
            }
        }

        public synchronized long getMessageSize() {
            return mQueueSize;
        }

        /**
         * Handler's base handleMessage does nothing, so all the work is in doHandleMessage; this
         * is also the entry used for synchronous handling.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            doHandleMessage(msg);
        }

        /**
         * Called by the looper for queued messages only, so the counter drops once a queued
         * request has fully run.
         */
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            onMessageConsumed();
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            beforeSendMessage();
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        private void doHandleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_KEY_CHAR:
                    doSendKeyChar(msg.getData().getChar(KEY_CHAR_CODE));
                    break;
                case MSG_DELETE_SURROUNDING_TEXT:
                    Bundle bundle = msg.getData();
                    int before = bundle.getInt(KEY_BEFORE_LENGTH);
                    int after = bundle.getInt(KEY_AFTER_LENGTH);

                    doDeleteSurroundingText(before, after);
                    break;
                case MSG_CLEAR_META_KEY_STATES:
                    doClearMetaKeyStates(msg.getData().getInt(KEY_STATES));
                    break;
                case MSG_ASYNC_COMMIT_TEXT:
                    Bundle bundleCommitText = msg.getData();
                    CharSequence text = bundleCommitText.getCharSequence(KEY_TEXT);
                    int newCursorPosition = bundleCommitText.getInt(KEY_NEW_CURSOR_POSITION);
                    doCommitText(text, newCursorPosition);
                    break;
                case MSG_SET_COMPOSING_TEXT:
                    Bundle setBundle = msg.getData();
                    CharSequence setText = setBundle.getCharSequence(KEY_TEXT);
                    int setCursorPosition = setBundle.getInt(KEY_NEW_CURSOR_POSITION);
                    doSetComposingText(setText, setCursorPosition);
                    break;
                case MSG_FINISH_COMPOSING_TEXT:
                    doFinishComposingText();
                    break;
                case MSG_BEGIN_BATCH_EDIT:
                    doBeginBatchEdit();
                    break;
                case MSG_END_BATCH_EDIT:
                    doEndBatchEdit();
                    break;
                case MSG_UPDATE_EXTRACTED_TEXT:
                    updateInputConnectionInfo(getConnection(), skipRealGet(msg), true);
                    break;
                case MSG_SEND_DOWN_UP_KEY_EVENTS:
                    doSendDownUpKeyEvents(msg.getData().getInt(KEY_KEY_EVENT_CODE));
                    break;
                case MSG_PERFORM_CONTEXT_MENU_ACTION:
                    doPerformContextMenuAction(msg.arg1);
                    break;
                case MSG_SET_SELECTION:
                    doSetSelection(msg.arg1, msg.arg2);
                    break;
                case MSG_SET_COMPOSING_REGION:
                    doSetComposingRegion(msg.arg1, msg.arg2);
                    break;
                case MSG_SEND_KEY_EVENT:
                    Bundle bundleSendKey = msg.getData();
                    KeyEvent event = bundleSendKey.getParcelable(KEY_EVENT);
                    doSendKeyEvent(event);
                    break;
            }
            // update cursor state
            if (msg != null && msg.getData() != null && msg.getData().containsKey(STATE_INDEX)) {
                int index = msg.getData().getInt(STATE_INDEX);
                setCurrentState(ConnectionState.values()[index]);
            }
        }

        /**
         * A null message counts as not skipping, and otherwise only arg1 equal to 1 skips; e.g. a
         * message built with skipRealGet false has arg1 0 and triggers a real fetch.
         */
        private boolean skipRealGet(Message msg) {
            boolean ret = true;

            if (msg != null) {
                ret = (msg.arg1 == 1);
            } else {
                ret = false;
            }

            return ret;
        }
    }

    private boolean isUpdating() {
        return mIsUpdating;
    }

    /**
     * Falls back to the FakeConnection when there is no service or no current connection, so the
     * do methods never call through null.
     */
    public InputConnection getConnection() {
        InputConnection connection = null;

        if (mService != null) {
            connection = mService.getCurrentInputConnection();
        }

        return connection == null ? mFakeConnection : connection;
    }

    /**
     * Compares loopers, so a thread without a looper counts as not main.
     */
    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Async is true only for refreshes run from the handler; it feeds getMaxWaitTime and decides
     * nothing else here.
     */
    private void updateInputConnectionInfo(final InputConnection ic,
                                           boolean skipRealGet, boolean async) {
        if (!skipRealGet) {
            // The task reads a new snapshot and rebuilds the mirror from it. If the fetch times
            // out, readers get the placeholder rather than text from before the edit.
            // Fetches from the real connection with a 256 ms bound. For another app's editor
            // called from the main thread, the fetch is forced onto the main thread.
            long timeout = getMaxWaitTime(async);
            boolean forceCallInMainThread
                    = !mInternalEditView && isMainThread();
            TimeConsumingProcessor processor
                    = getTimeConsumingProcessor();
            processor.execute(new InputConnectionTask(this, ic), timeout, forceCallInMainThread);
        } else {
            // Skipping drops both caches: readers get the placeholder, the mirror is emptied, and
            // the extracted-text state machine is sent PREPARE so it starts afresh.
            mInputConnectionInfo = mFakeInfo;
            mExtractedData.updateWholeExtractedText(null, null);
            ExtractedStateProcessor.getInstance().handleAction(
                    ExtractedAction.PREPARE);
        }

    }

    /**
     * Reports caps mode 0 together with the engine's converted input type, and does nothing before
     * the engine and its editor exist.
     */
    final void turnOffCapsMode() {
        if (Engine.isInitialized() && Engine.getInstance().getEditor() != null) {
            updateEditorInfo(0,
                    Engine.getInstance().getEditor().convertInputType(mInputType));
        }
    }

    /**
     * Both values come from the stored raw input type through the engine editor's conversions
     * before going to the listener.
     */
    final void updateCapsMode() {
        if (Engine.isInitialized() && Engine.getInstance().getEditor() != null) {
            int inputType = Engine.getInstance().getEditor().convertInputType(mInputType);
            int capsMode = Engine.getInstance().getEditor().convertCapsMode(mInputType);
            updateEditorInfo(capsMode, inputType);
        }
    }

    /**
     * With no listener registered in AppContext the update is dropped.
     */
    private void updateEditorInfo(int capsMode, int inputType) {
        if (AppContext.getInstance().getEditorInfoListener() != null) {
            AppContext.getInstance().getEditorInfoListener().updateEditorInfo(capsMode, inputType);
        }
    }

    private TimeConsumingProcessor getTimeConsumingProcessor() {
        return TimeConsumingProcessor.getInst(mSendHandler);
    }

    /**
     * Returns the current mMaxWaitTime, which is MAX_WAIT_TIME_MILLIS after any editor update, for
     * both async and synchronous fetches.
     */
    private int getMaxWaitTime(boolean async) {
        int ret;
        if (async) {
            ret = mMaxWaitTime;
        } else {
            ret = mMaxWaitTime;
        }
        return ret;
    }

    /**
     * Maps each action to the matching ConnectionState handler, which returns the next state and
     * whether a refresh is needed; a null action or state yields null.
     */
    private CursorMoveResult handleAction(CursorAction action, ConnectionState state) {
        CursorMoveResult result = null;
        if (action != null && state != null) {
            switch (action) {
                case PREPARE:
                    result = state.handlePrepare();
                    break;
                case CONSUME:
                    result = state.handleConsume();
                    break;
                case RESET:
                    result = state.handleReset();
                    break;
            }
        }
        return result;
    }

    /**
     * Synchronized because the handler thread applies states from refresh messages while other
     * threads read them.
     */
    private synchronized void setCurrentState(ConnectionState state) {
        mCurrentState = state;
    }

    /**
     * A null state reads as IDLE.
     */
    private synchronized ConnectionState getCurrentState() {
        return mCurrentState == null ? ConnectionState.IDLE : mCurrentState;
    }

    private ConnectionState mCurrentState = ConnectionState.IDLE;

    /**
     * Empties only the mirror; the snapshot in mInputConnectionInfo is left as it is.
     */
    public void clearCachedExtractedTextInfo() {
        mExtractedData.clear();
    }

    public String getCachedExtractedTextString() {
        return mExtractedData.getExtractedText();
    }

    /**
     * Stops the processor first, then quits the background looper and drops any requests still
     * queued, so pending writes are discarded rather than sent.
     */
    public void onDestroy() {
        TimeConsumingProcessor processor = getTimeConsumingProcessor();
        if (processor != null) {
            processor.onDestroy();
        }
        if (mSendHandlerThread != null) {
            mSendHandlerThread.getLooper().quit();
        }
        if (mSendHandler != null) {
            mSendHandler.removeCallbacksAndMessages(null);
        }
    }
}
