package com.eldedor.android.mediation.impl;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * A banner strip that the host adds to a container and pauses and resumes with its screen.
 */
public abstract class StripMaterialImpl extends MaterialImpl {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public abstract void addStrip(ViewGroup container);

    public abstract void resume();

    public abstract void pause();

    public Handler getMainHandler() {
        return mMainHandler;
    }

    /** A new strip loaded in place (after a refresh). */
    public void onStripLoaded() {
        mListener.onStripLoaded(this);
    }

    public void onStripFailed(String reason) {
        mListener.onStripFailed(this, reason);
    }

    /** Loads a new strip in place; a strip that cannot refresh completes at once. */
    public void forceRefresh(IForceRefreshListener listener) {
        listener.onRefreshComplete();
    }
}
