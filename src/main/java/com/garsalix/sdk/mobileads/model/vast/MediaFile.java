/*
 * One encoding of the video; its MIME type decides which player config gets it.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class MediaFile {
    public int width;
    public int height;
    public String type;
    public String url;
}
