/*
 * Holds a loaded AdMob interstitial and shows it when the mediation layer asks for a popup.
 * destroy drops the reference, so showAsPopup must not be called after destroy.
 */
package com.eldedor.android.mediation.impl.admob;

import com.google.android.gms.ads.InterstitialAd;
import com.eldedor.android.mediation.impl.PopupMaterialImpl;

public class AdmobPopupMaterialImpl extends PopupMaterialImpl {

    private InterstitialAd mAds;

    public AdmobPopupMaterialImpl(InterstitialAd ads) {
        super();
        mAds = ads;
    }

    @Override
    public void showAsPopup() {
        mAds.show();
    }

    @Override
    public int getMaterialType() {
        return 7;
    }

    @Override
    public void destroy() {
        mAds = null;
    }
}
