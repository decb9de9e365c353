package com.daltedex.smartinput5.func;

/** Settings kept by name (see SettingsHelper), each with its default value. */
public enum SettingItems {
    /** Ordinal of the local JS bundle's LocalBundleStateProcessor.STATE. */
    LocalBundleState(0),
    /** Whether the React Native store bundle loaded the last time it was tried. */
    StoreV4LoadSucceed(false);

    private final Object defaultValue;

    SettingItems(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
