/*
 * Native-ad sources a loader can report; each getName is the constant's own lowercase name.
 */
package com.eldedor.android.mediation.impl;

import com.eldedor.android.mediation.api.IMaterialLoaderType;

public enum EmbeddedMaterialLoaderType implements IMaterialLoaderType {
    admob, facebook, flurry, my_target, sniper;

    @Override
    public String getName() {
        return name();
    }
}
