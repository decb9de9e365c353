/*
 * Holds a native ad's assets and tracking URLs and acts on them when the ad is shown or clicked.
 * registerView sends the exposure beacons when the view is already on screen or later attached,
 * and routes clicks from the view's clickable children to onClick. Every click-related method
 * picks between the deep link and the landing page by the same test: a deep link with both fields
 * set whose target app is installed. The test is rerun on each call, so results can differ if the
 * app is installed or removed in between. bindMediaView fills a MediaView with a video player when
 * VAST data is present, and with the main image otherwise.
 */
package com.garsalix.sdk.mobileads.model;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.garsalix.sdk.mobileads.GarsaLixSDK;
import com.garsalix.sdk.mobileads.activity.LandingPageActivity;
import com.garsalix.sdk.mobileads.player.IMediaController;
import com.garsalix.sdk.mobileads.utils.BeaconSender;
import com.garsalix.sdk.mobileads.utils.DeepLinkUtils;
import com.garsalix.sdk.mobileads.utils.ViewUtils;
import com.garsalix.sdk.mobileads.widget.ImageAdView;
import com.garsalix.sdk.mobileads.widget.MediaView;
import com.garsalix.sdk.mobileads.widget.ad.VideoContainerView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {

    public static class Image {
        public String url;
        public int width;
        public int height;

        @Override
        public String toString() {
            return "Image{" +
                    "url='" + url + '\'' +
                    ", w=" + width +
                    ", h=" + height +
                    '}';
        }
    }

    public String title;
    public String desc;
    public String cta;
    public Image icon;
    public Image main;
    public double rating;
    public List<String> beaconurl;
    public List<String> clickurl;
    public String clickthrough;
    /**
     * Forwarded to LandingPageActivity. It is empty after the no-argument constructor and changes
     * only through setReqId.
     */
    private String mReqId;
    public VastAd vastAd;
    public DeepLink deepLink;

    public NativeAd() {
        mReqId = "";
    }

    public NativeAd(String reqId) {
        mReqId = reqId;
    }

    public void setReqId(String id) {
        mReqId = id;
    }

    @Override
    public String toString() {
        return "NativeAd{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", icon=" + icon +
                ", main=" + main +
                ", rating=" + rating +
                ", beaconurl=" + beaconurl +
                ", clickurl=" + clickurl +
                ", clickthrough='" + clickthrough + '\'' +
                '}';
    }

    /**
     * Sends every beacon on each call and keeps no record of earlier calls, so each attach of a
     * registered view sends the beacons again.
     */
    public void onExposure() {
        if (beaconurl != null) {
            for (String url : beaconurl) {
                BeaconSender.send(url, null);
            }
        }
    }

    /**
     * On the deep link path it hits the deep link's own tracking URLs, skipping empty ones, then
     * opens the deep link. Otherwise it sends the regular click URLs and opens the landing page
     * for clickthrough.
     */
    public void onClick() {
        if (deepLink != null && deepLink.avaliable() && DeepLinkUtils.isAppInstalled(GarsaLixSDK.getGlobalContext(), deepLink.bundle)) {
            for (int i = 0; i < deepLink.clicktracking.size(); ++i) {
                String tracking = deepLink.clicktracking.get(i);
                if (!TextUtils.isEmpty(tracking)) {
                    BeaconSender.send(tracking, null);
                }
            }

            DeepLinkUtils.openDeepLink(GarsaLixSDK.getGlobalContext(), deepLink.clickthrough);
        } else {
            if (clickurl != null) {
                for (String url : clickurl) {
                    BeaconSender.send(url, null);
                }
            }
            LandingPageActivity.start(GarsaLixSDK.getGlobalContext(), clickthrough, false, mReqId);
        }
    }

    public Intent getIntent() {
        Intent intent;
        if (deepLink != null && deepLink.avaliable() && DeepLinkUtils.isAppInstalled(GarsaLixSDK.getGlobalContext(), deepLink.bundle)) {
            intent = new Intent();
            intent.setData(Uri.parse(deepLink.clickthrough));
            // NEW_TASK lets the intent be started from the application context, which is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = LandingPageActivity.createIntent(GarsaLixSDK.getGlobalContext(), clickthrough, false, mReqId);
        }
        return intent;
    }

    public String getClickUrl() {
        if (deepLink != null && deepLink.avaliable() && DeepLinkUtils.isAppInstalled(GarsaLixSDK.getGlobalContext(), deepLink.bundle)) {
            return deepLink.clickthrough;
        }
        return clickthrough;
    }

    public boolean isDeepLink() {
        return  (deepLink != null && deepLink.avaliable() && DeepLinkUtils.isAppInstalled(GarsaLixSDK.getGlobalContext(), deepLink.bundle));
    }

    /**
     * Returns a new ArrayList on each call, which NotificationAdLoaderImpl puts directly into an
     * intent extra. It is empty when the deep link test fails and clickurl is null.
     */
    public ArrayList<String> getClickTracking() {
        ArrayList<String> tracking = new ArrayList<>();
        if (deepLink != null && deepLink.avaliable() && DeepLinkUtils.isAppInstalled(GarsaLixSDK.getGlobalContext(), deepLink.bundle)) {
            tracking.addAll(deepLink.clicktracking);
        } else {
            if (clickurl != null) {
                tracking.addAll(clickurl);
            }
        }
        return tracking;
    }

    public void registerView(View view) {
        if (view != null) {
            // A view that already has a window token is on screen, so exposure is reported at once
            // instead of waiting for the next attach.
            if (view.getWindowToken() != null) {
                onExposure();
            }

            // Removing the listener first keeps a second registerView on the same view from adding
            // it twice.
            view.removeOnAttachStateChangeListener(onAttachStateChangeListener);
            view.addOnAttachStateChangeListener(onAttachStateChangeListener);
            registerClickArea(view, mOnClickListener);
        }
    }

    private void registerClickArea(View view, View.OnClickListener clickListener) {
        if (view != null) {
            // Every view that ViewUtils returns gets the same listener, so a tap on any of them
            // counts as a click on the ad.
            List<View> viewList = ViewUtils.getClickableViews(view);
            for (View v: viewList) {
                v.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Detach is ignored; only an attach to a window with a token reports exposure.
     */
    private View.OnAttachStateChangeListener onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (v != null && v.getWindowToken() != null) {
                onExposure();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NativeAd.this.onClick();
        }
    };

    public void bindMediaView(MediaView mediaView) {
        bindMediaView(mediaView, null);
    }

    public void bindMediaView(MediaView mediaView, IMediaController mediaController) {
        if (mediaView != null) {
            mediaView.removeAllViews();
        }
        // VAST data takes priority, and the image branch needs main to be set.
        if (vastAd != null) {
            // Both branches create the child view with the application context rather than the
            // MediaView's own context.
            VideoContainerView videoView = new VideoContainerView(mediaView.getContext().getApplicationContext());
            videoView.setAdData(vastAd);
            mediaView.addVideoView(videoView);
            if (mediaController != null) {
                // The controller must also be a View. Otherwise a RuntimeException is thrown,
                // after the video view has already been added.
                if (mediaController instanceof View) {
                    videoView.getVideoAdView().setMediaController(mediaController);
                } else {
                    throw new RuntimeException("Must Be A View");
                }
            }
        } else {
            ImageAdView imageView = new ImageAdView(mediaView.getContext().getApplicationContext());
            imageView.setImageSize(main.width, main.height);
            GarsaLixSDK.getImageLoader().loadImage(imageView, main.url);
            mediaView.addImageView(imageView);
        }
    }
}
