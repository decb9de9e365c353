package com.daltedex.presentation.service.history;

import java.util.HashMap;
import java.util.Map;

/** What happened to each presented feature, as numbers per feature and key. */
public class PresentHistoryManager {
    public static final String LAST_CLICK_TIMESTAMP = "last_click_timestamp";
    private final Map<String, Long> settings = new HashMap<>();

    /** The value, or 0 when none was set. */
    public synchronized long getFeatureSettingLong(String featureId, String key) {
        Long value = settings.get(featureId + "/" + key);
        return value == null ? 0 : value;
    }

    public synchronized void setFeatureSettingLong(String featureId, String key, long value) {
        settings.put(featureId + "/" + key, value);
    }
}
