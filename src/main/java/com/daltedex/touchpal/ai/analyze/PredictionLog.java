/*
 * Collects one prediction's details through setters. record serializes the whole object with Gson
 * and stores the JSON under an event name built from the action, through UsageAnalytics.
 */
package com.daltedex.touchpal.ai.analyze;

import com.daltedex.touchpal.ai.model.EditTextInfo;
import com.google.gson.Gson;

/** One prediction offered to the user (what was typed, what matched, from where); record() logs it as JSON. */
public class PredictionLog {
    private EditTextInfo editTextInfo;
    private String input;
    private String action;
    private String keyword;
    private String source;
    private String subSource;
    /**
     * -1 marks a position that was never set; it still appears in the JSON, unlike unset string
     * fields.
     */
    private int position = -1;

    public void setEditTextInfo(EditTextInfo editTextInfo) {
        this.editTextInfo = editTextInfo;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubSource(String subSource) {
        this.subSource = subSource;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void record() {
        // Set the action first, or the event is named "prediction_null". Gson skips null fields by
        // default, so unset strings are absent from the JSON.
        UsageAnalytics.record("prediction_" + action, new Gson().toJson(this));
    }
}
