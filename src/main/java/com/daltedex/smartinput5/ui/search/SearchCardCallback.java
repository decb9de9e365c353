package com.daltedex.smartinput5.ui.search;

/** The search callback under the name the panel's in-app search uses. */
public class SearchCardCallback extends com.daltedex.smartinput5.ui.callback.SearchCardCallback {
    public SearchCardCallback(String query) {
        super(query);
    }
}
