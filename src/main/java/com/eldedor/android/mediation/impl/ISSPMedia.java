package com.eldedor.android.mediation.impl;

import android.view.View;

/**
 * A media view (video or large image) that an embedded material hands to the host layout.
 */
public interface ISSPMedia {
    boolean supportCut();

    View getMediaView();

    void loadMedia();

    void recycle();
}
