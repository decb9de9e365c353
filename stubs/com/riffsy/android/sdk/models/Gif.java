// Stand-in for the GIF SDK's model (not served by a registry): a GIF as the GIF server lists it.
package com.riffsy.android.sdk.models;

import java.io.Serializable;

public class Gif implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
