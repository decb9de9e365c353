/*
 * Media files of a linear creative, scanned in order; the first file of each kind wins.
 */
package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

public class MediaFiles {
    public List<MediaFile> files;
}
