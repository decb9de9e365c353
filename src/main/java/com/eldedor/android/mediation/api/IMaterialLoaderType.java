package com.eldedor.android.mediation.api;

/**
 * A kind of loader: one ad source for one material form. LoaderFactory builds the loader of each.
 */
public interface IMaterialLoaderType {
    String getName();
}
