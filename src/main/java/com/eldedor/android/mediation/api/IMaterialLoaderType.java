package com.eldedor.android.mediation.api;

/**
 * A kind of loader: one ad source for one material form (LoadImpl.getLoaderType).
 */
public interface IMaterialLoaderType {
    String getName();
}
