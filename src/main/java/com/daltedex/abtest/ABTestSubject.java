package com.daltedex.abtest;

/** The A/B tests the app takes part in. */
public enum ABTestSubject {
    store_gemini;

    public String getSubjectName() {
        return name();
    }
}
