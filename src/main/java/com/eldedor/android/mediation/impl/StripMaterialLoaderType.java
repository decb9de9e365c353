/*
 * Names the banner-strip sources; each constant gives its own enum name as its loader name.
 */
package com.eldedor.android.mediation.impl;

import com.eldedor.android.mediation.api.IMaterialLoaderType;

public enum StripMaterialLoaderType implements IMaterialLoaderType {
    admob, mopub, sniper_banner;

    @Override
    public String getName() {
        return name();
    }
}
