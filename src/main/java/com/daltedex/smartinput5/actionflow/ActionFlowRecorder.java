/*
 * Collects store action names in one shared list and sends them as a single usage record on flush.
 * The record's value is the list's string form, for example "[open, buy]", and the list is emptied
 * afterwards; a flush with nothing recorded sends nothing.
 */
package com.daltedex.smartinput5.actionflow;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.usage.UsageRecorder;

import java.util.ArrayList;
import java.util.List;

/** The user's steps through the store, recorded as one flow when flushed. */
public class ActionFlowRecorder {
    private static final ActionFlowRecorder sInstance = new ActionFlowRecorder();
    private final List<String> actions = new ArrayList<>();

    public static ActionFlowRecorder getInstance() {
        return sInstance;
    }

    public synchronized void record(String action) {
        actions.add(action);
    }

    public synchronized void flush() {
        if (!actions.isEmpty()) {
            UsageRecorder.getInstance(TPApplication.getAppContext()).record("ACTION_FLOW", actions.toString(), "/COMMERCIAL/STORE/");
            // Both methods lock the instance, so a record can't slip in between sending and
            // clearing.
            actions.clear();
        }
    }
}
