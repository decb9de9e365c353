package com.daltedex.touchpal.ai;

import android.content.Context;

import com.daltedex.smartinput5.TPApplication;

/** The AI layer's entry: the context it runs in. */
public class AiManager {
    public static Context getContext() {
        return TPApplication.getAppContext();
    }
}
