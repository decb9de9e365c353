// Stand-in for the GIF SDK's model (not served by a registry): a search term the GIF server suggests.
package com.riffsy.android.sdk.models;

import java.io.Serializable;

public class Tag implements Serializable {
    private String searchterm;

    public String getSearchTerm() {
        return searchterm;
    }
}
