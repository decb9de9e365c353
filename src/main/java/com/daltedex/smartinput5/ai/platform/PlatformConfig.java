package com.daltedex.smartinput5.ai.platform;

import com.daltedex.touchpal.ai.AiPreferenceStore;

/** Texts and values the platform configures (store keys "platform_<key>"), with the caller's default. */
public class PlatformConfig {
    public static String getString(String key, String def) {
        return AiPreferenceStore.getInstance().getString("platform_" + key, def);
    }
}
