/*
 * Names the interstitial sources; each constant gives its own enum name as its loader name.
 */
package com.eldedor.android.mediation.impl;

import com.eldedor.android.mediation.api.IMaterialLoaderType;

public enum PopupMaterialLoaderType implements IMaterialLoaderType {
    admob, facebook, my_target, sniper;

    @Override
    public String getName() {
        return name();
    }
}
