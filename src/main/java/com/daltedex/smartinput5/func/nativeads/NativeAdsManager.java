package com.daltedex.smartinput5.func.nativeads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The ad spaces whose ads are requested and not yet finished with. */
public class NativeAdsManager {
    private static final NativeAdsManager sInstance = new NativeAdsManager();
    private final Set<String> requested = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static NativeAdsManager getInstance() {
        return sInstance;
    }

    /** Asks for the space's ads; the listener (may be null) is not called back by this manager. */
    public void requestMaterial(String adSpace, Object listener) {
        requested.add(adSpace);
    }

    public void finishRequest(String adSpace) {
        requested.remove(adSpace);
    }

    public boolean isRequested(String adSpace) {
        return requested.contains(adSpace);
    }
}
