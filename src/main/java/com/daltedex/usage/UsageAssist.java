package com.daltedex.usage;

import android.content.Context;

/** What the app hands the usage recorder: its context. */
public class UsageAssist {
    private final Context context;

    public UsageAssist(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
