/*
 * Describes an app deep link: the URI to open, the package of the app it targets, and the tracking
 * URLs to hit when it is used.
 */
package com.garsalix.sdk.mobileads.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeepLink implements Serializable {
    public String clickthrough;
    public String bundle;
    public List<String> clicktracking = new ArrayList<>();
    /**
     * True only when both clickthrough and bundle are non-null and non-empty.
     */
    public boolean avaliable() {
        return !TextUtils.isEmpty(clickthrough) &&
                !TextUtils.isEmpty(bundle);
    }
}
