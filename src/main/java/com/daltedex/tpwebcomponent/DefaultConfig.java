package com.daltedex.tpwebcomponent;

/** The web component's build-time switches. */
public class DefaultConfig {
    /** Logs the web component's network steps. */
    public static boolean sDebuggable = false;
}
