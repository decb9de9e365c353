package com.garsalix.sdk.mobileads.utils;

/**
 * A debug logger bound to one tag.
 */
public class TagLogger {
    private final String mTag;

    public TagLogger(String tag) {
        mTag = tag;
    }

    public void d(String msg) {
        LoggerUtils.d(mTag, msg);
    }
}
