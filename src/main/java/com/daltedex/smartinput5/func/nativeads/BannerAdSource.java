package com.daltedex.smartinput5.func.nativeads;

/** Banner ads shown in the store. The ad space is the constant's name. */
public enum BannerAdSource implements AdSource {
    gmn_st_ol_dt_bn;

    @Override
    public String getAdSpace() {
        return name();
    }

    /** The source of that name, or null. */
    public static AdSource findSource(String name) {
        for (BannerAdSource source : values()) {
            if (source.name().equals(name)) {
                return source;
            }
        }
        return null;
    }
}
