/*
 * The rewarded-video source kinds; admob is the only one, named as declared.
 */
package com.eldedor.android.mediation.impl;

import com.eldedor.android.mediation.api.IMaterialLoaderType;

public enum IncentiveMaterialLoaderType implements IMaterialLoaderType {
    admob;

    @Override
    public String getName() {
        return name();
    }
}
