package com.eldedor.android.mediation.impl;

import com.eldedor.android.mediation.api.StripSize;

/**
 * A loader of banner strips of one size.
 */
public abstract class StripLoadImpl extends LoadImpl {
    protected final StripSize mStripSize;

    public StripLoadImpl(int spaceId, String placement, StripSize stripSize) {
        super(spaceId, placement);
        mStripSize = stripSize;
    }

    /** Whether the strip refreshes itself in place (see StripMaterialImpl.forceRefresh). */
    public boolean refreshSupported() {
        return false;
    }
}
