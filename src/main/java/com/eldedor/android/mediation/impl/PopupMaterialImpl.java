package com.eldedor.android.mediation.impl;

/**
 * An interstitial ad, shown over the screen.
 */
public abstract class PopupMaterialImpl extends MaterialImpl {

    public PopupMaterialImpl() {
    }

    public abstract void showAsPopup();

    public void onClose() {
        mListener.onClose(this);
    }
}
