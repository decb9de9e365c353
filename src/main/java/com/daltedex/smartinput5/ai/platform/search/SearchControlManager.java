package com.daltedex.smartinput5.ai.platform.search;

import com.daltedex.touchpal.ai.AiPreferenceStore;

/** The search experiment the user is in (store key "search_exp_id"; "" for none). */
public class SearchControlManager {
    private static final SearchControlManager sInstance = new SearchControlManager();

    public static SearchControlManager getInstance() {
        return sInstance;
    }

    public String getExperimentId() {
        return AiPreferenceStore.getInstance().getString("search_exp_id", "");
    }
}
