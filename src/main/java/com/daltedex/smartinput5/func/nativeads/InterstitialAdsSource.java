package com.daltedex.smartinput5.func.nativeads;

/** Interstitial ads shown over the store. The ad space is the constant's name. */
public enum InterstitialAdsSource implements AdSource {
    gmn_st_ol_th_abt_b;

    @Override
    public String getAdSpace() {
        return name();
    }

    /** The source of that name, or null. */
    public static AdSource findSource(String name) {
        for (InterstitialAdsSource source : values()) {
            if (source.name().equals(name)) {
                return source;
            }
        }
        return null;
    }
}
