/*
 * Wraps a loaded com.my.target InterstitialAd as popup material. showAsPopup shows the ad and
 * destroy releases it. Click, close and shown events arrive through the listener that
 * MyTargetPopupLoadImpl.generateMyTargetAds installs.
 */
package com.eldedor.android.mediation.impl.mytarget;

import com.eldedor.android.mediation.impl.PopupMaterialImpl;
import com.my.target.ads.InterstitialAd;

class MyTargetPopupMaterialImpl extends PopupMaterialImpl {

    private InterstitialAd mAds;

    MyTargetPopupMaterialImpl(InterstitialAd mAds) {
        this.mAds = mAds;
    }

    @Override
    public void showAsPopup() {
        mAds.show();
    }

    @Override
    public int getMaterialType() {
        return 10;
    }

    @Override
    public void destroy() {
        mAds.destroy();
    }
}
