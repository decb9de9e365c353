/*
 * Wraps a loaded InterstitialAd as a popup material that shows the ad and releases it on destroy.
 */
package com.eldedor.android.mediation.impl.facebook;

import com.facebook.ads.InterstitialAd;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldedor.android.mediation.impl.PopupMaterialImpl;

class FacebookPopupMaterialImpl extends PopupMaterialImpl{
    private InterstitialAd mAds;

    FacebookPopupMaterialImpl(InterstitialAd ads) {
        mAds = ads;
    }

    @Override
    public void showAsPopup() {
        try {
            // A NullPointerException, such as one after destroy has cleared mAds, is logged rather
            // than thrown.
            mAds.show();
        } catch (NullPointerException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public int getMaterialType() {
        return 2;
    }

    @Override
    public void destroy() {
        mAds.destroy();
        mAds = null;
    }
}
