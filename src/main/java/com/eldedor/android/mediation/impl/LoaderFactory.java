package com.eldedor.android.mediation.impl;

import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.api.StripSize;
import com.eldedor.android.mediation.impl.admob.AdmobEmbeddedLoadImpl;
import com.eldedor.android.mediation.impl.admob.AdmobIncentiveLoadImpl;
import com.eldedor.android.mediation.impl.admob.AdmobPopupLoadImpl;
import com.eldedor.android.mediation.impl.admob.AdmobStripLoadImpl;
import com.eldedor.android.mediation.impl.facebook.FacebookEmbeddedLoaderImpl;
import com.eldedor.android.mediation.impl.facebook.FacebookPopupLoadImpl;
import com.eldedor.android.mediation.impl.flurry.FlurryEmbeddedLoadImpl;
import com.eldedor.android.mediation.impl.mopub.MopubStripLoadImpl;
import com.eldedor.android.mediation.impl.mytarget.MyTargetEmbeddedLoadImpl;
import com.eldedor.android.mediation.impl.mytarget.MyTargetPopupLoadImpl;
import com.eldedor.android.mediation.impl.sniper.SniperEmbeddedLoadImpl;
import com.eldedor.android.mediation.impl.sniper.SniperPopupLoadImpl;
import com.eldedor.android.mediation.impl.sniper.SniperStripLoadImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the loader of each loader type for a space and placement.
 */
public class LoaderFactory {

    private interface Maker {
        LoadImpl make(int spaceId, String placement, StripSize stripSize);
    }

    private static final Map<IMaterialLoaderType, Maker> MAKERS = new HashMap<>();

    static {
        MAKERS.put(EmbeddedMaterialLoaderType.admob, (s, p, z) -> new AdmobEmbeddedLoadImpl(s, p));
        MAKERS.put(EmbeddedMaterialLoaderType.facebook, (s, p, z) -> new FacebookEmbeddedLoaderImpl(s, p));
        MAKERS.put(EmbeddedMaterialLoaderType.flurry, (s, p, z) -> new FlurryEmbeddedLoadImpl(s, p));
        MAKERS.put(EmbeddedMaterialLoaderType.my_target, (s, p, z) -> new MyTargetEmbeddedLoadImpl(s, p));
        MAKERS.put(EmbeddedMaterialLoaderType.sniper, (s, p, z) -> new SniperEmbeddedLoadImpl(s, p));
        MAKERS.put(PopupMaterialLoaderType.admob, (s, p, z) -> new AdmobPopupLoadImpl(s, p));
        MAKERS.put(PopupMaterialLoaderType.facebook, (s, p, z) -> new FacebookPopupLoadImpl(s, p));
        MAKERS.put(PopupMaterialLoaderType.my_target, (s, p, z) -> new MyTargetPopupLoadImpl(s, p));
        MAKERS.put(PopupMaterialLoaderType.sniper, (s, p, z) -> new SniperPopupLoadImpl(s, p));
        MAKERS.put(StripMaterialLoaderType.admob, AdmobStripLoadImpl::new);
        MAKERS.put(StripMaterialLoaderType.mopub, MopubStripLoadImpl::new);
        MAKERS.put(StripMaterialLoaderType.sniper_banner, (s, p, z) -> new SniperStripLoadImpl(s, p));
        MAKERS.put(IncentiveMaterialLoaderType.admob, (s, p, z) -> new AdmobIncentiveLoadImpl(s, p));
    }

    public static LoadImpl create(IMaterialLoaderType type, int spaceId, String placement) {
        return create(type, spaceId, placement, null);
    }

    public static LoadImpl create(IMaterialLoaderType type, int spaceId, String placement, StripSize stripSize) {
        return MAKERS.get(type).make(spaceId, placement, stripSize);
    }
}
