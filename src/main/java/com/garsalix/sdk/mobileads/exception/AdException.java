package com.garsalix.sdk.mobileads.exception;

/**
 * Unchecked carrier of an AdError along the request and render paths.
 */
public class AdException extends RuntimeException {
    private final AdError mError;

    public AdException(AdError error) {
        super(error.getErrorMessage());
        mError = error;
    }

    public AdError getError() {
        return mError;
    }
}
