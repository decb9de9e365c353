package com.daltedex.touchpal.ai.utils;

import com.daltedex.touchpal.ai.AiPreferenceStore;

/** The emoji prediction switch (store key "emoji_predict_enabled", on unless turned off). */
public class FeatureSwitch {
    private static final FeatureSwitch sInstance = new FeatureSwitch();

    public static FeatureSwitch getInstance() {
        return sInstance;
    }

    public boolean isEnabled() {
        return AiPreferenceStore.getInstance().getBoolean("emoji_predict_enabled", true);
    }
}
