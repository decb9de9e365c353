package com.eldedor.android.mediation.impl;

import android.content.Context;

/**
 * A rewarded video: the user gets the reward for watching it to the end.
 */
public abstract class IncentiveMaterialImpl extends MaterialImpl {

    /** Returns whether the video is being shown. */
    public abstract boolean show(Context context);

    public void onRewarded(float amount, String type) {
        mListener.onRewarded(this, amount, type);
    }

    /** The video was closed without a reward. */
    public void onDismiss() {
        mListener.onDismiss(this);
    }

    public void onClose() {
        mListener.onClose(this);
    }
}
