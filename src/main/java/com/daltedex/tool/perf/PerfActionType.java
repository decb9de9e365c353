package com.daltedex.tool.perf;

/** Kinds of timed operations: reads of the editor's text, and the other editor calls. */
public enum PerfActionType {
    IC_TEXT,
    IC_OTHERS
}
