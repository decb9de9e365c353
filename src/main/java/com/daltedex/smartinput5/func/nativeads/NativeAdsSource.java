package com.daltedex.smartinput5.func.nativeads;

/** Native ads shown in the store's pages. The ad space is the constant's name. */
public enum NativeAdsSource implements AdSource {
    gmn_st_ol_ppl_th_abt_b, gmn_st_ol_f_abt_b, gmn_st_lo_d_abt_b, gmn_st_ol_n_abt_b, gmn_st_ol_h_abt_b,
    gmn_st_ol_emj, gmn_st_ol_stck, gmn_st_ol_bt, gmn_st_ol_f_g, sh_ppl_sk, sh_ppl_d, sh_tr, sh_m;

    @Override
    public String getAdSpace() {
        return name();
    }

    /** The source of that name, or null. */
    public static AdSource findSource(String name) {
        for (NativeAdsSource source : values()) {
            if (source.name().equals(name)) {
                return source;
            }
        }
        return null;
    }
}
