package com.eldedor.android.mediation.api;

/**
 * Size of a banner strip that a strip loader asks for.
 */
public enum StripSize {
    STRIP_300x250
}
