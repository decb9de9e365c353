package com.eldedor.android.mediation.impl;

/**
 * Hears the end of StripMaterialImpl.forceRefresh, whether the new strip loaded or failed.
 */
public interface IForceRefreshListener {
    void onRefreshComplete();
}
