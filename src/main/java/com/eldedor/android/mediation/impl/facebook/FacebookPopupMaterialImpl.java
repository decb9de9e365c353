package com.eldedor.android.mediation.impl.facebook;

import com.facebook.ads.InterstitialAd;
import com.google.a.a.a.a.a.a_2;
import com.eldedor.android.mediation.impl.PopupMaterialImpl;

/**
 * destroy clears mAds, so showAsPopup after destroy ends in a caught NullPointerException.
 */
class FacebookPopupMaterialImpl extends PopupMaterialImpl{
    private InterstitialAd mAds;

    FacebookPopupMaterialImpl(InterstitialAd ads) {
        mAds = ads;
    }

    @Override
    public void showAsPopup() {
        try {
            mAds.show();
        } catch (NullPointerException e) {
            a_2.b(e);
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
