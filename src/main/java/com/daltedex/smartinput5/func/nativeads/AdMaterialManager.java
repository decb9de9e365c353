package com.daltedex.smartinput5.func.nativeads;

/** Requests ad materials for a space through the native ads manager. */
public class AdMaterialManager {
    private static final AdMaterialManager sInstance = new AdMaterialManager();

    public static AdMaterialManager getInstance() {
        return sInstance;
    }

    public void requestMaterial(String adSpace, Object listener) {
        NativeAdsManager.getInstance().requestMaterial(adSpace, listener);
    }
}
