// Stand-in for the myTarget SDK: no network and no ads of its own; a load answers through the
// registered listener with the fill a test sets.
package com.my.target.common.models;

public class ImageData {
    private final String mUrl;

    public ImageData(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
