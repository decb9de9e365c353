package com.eldedor.android.mediation.impl;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A native ad: assets the host lays out itself, and the views it registers for clicks.
 */
public abstract class EmbeddedMaterialImpl extends MaterialImpl {

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getBannerUrl() {
        return null;
    }

    public String getActionTitle() {
        return null;
    }

    public double getRating() {
        return 0;
    }

    public boolean registerView(Context context, View view) {
        return false;
    }

    /** Registers the ad view with the views that take clicks; by default the whole view does. */
    public boolean registerView(Context context, View view, List<View> clickViews) {
        return registerView(context, view);
    }

    public void unRegisterView() {
    }

    /** Wraps the host's ad layout in the view the source needs around it; by default none. */
    public View wrapMaterialView(View adView, View titleView, View iconView, View coverView,
                                 View descriptionView, View callToActionView) {
        return adView;
    }

    public ISSPMedia getMedia(Context context) {
        return null;
    }

    public boolean supportClickSimulate() {
        return false;
    }

    /** A badge the source wants shown on the ad (such as its AdChoices icon), or null. */
    public View getTagView() {
        return null;
    }

    public void onShowFullScreen() {
        mListener.onFullScreen(this, true);
    }

    public void onCloseFullScreen() {
        mListener.onFullScreen(this, false);
    }
}
